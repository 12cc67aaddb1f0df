package com.networkbench.agent.impl.instrumentation;

/** Stand-in for an outside performance monitor's mark of a traced class, which is not served. */
public @interface NBSInstrumented {
}

/*
 * Gson fills these fields by name from the data object of the bar endpoint. Nothing in code sets
 * them, so a key missing from the answer leaves its field null, 0 or false.
 */
package com.tallatix.android.model.json.result;

import com.tallatix.android.model.YuTangNativeButton;
import com.tallatix.android.model.json.BaseBeen;

import java.util.List;

/**
 * The book bar: domain, buttons, sub page paths (each *Screen flag: open it without toolbar) and
 * isHadMessage 1 for new messages.
 */
public class YuTangNativeBarResult extends BaseBeen {

    /**
     * The field names must match the JSON keys exactly, since Gson maps them by name with no
     * annotations.
     */
    private String bookbarDomain;
    private List<YuTangNativeButton> buttons;
    /**
     * An int rather than a boolean: 1 means new messages, and any other value, including the 0 of
     * a missing key, means none.
     */
    private int isHadMessage;
    private String answerUrl;
    private boolean answerScreen;
    private String messageUrl;
    private boolean messageScreen;
    private String myUrl;
    private boolean myScreen;
    private String questionUrl;
    private boolean questionScreen;

    public String getBookbarDomain() {
        return bookbarDomain;
    }

    public List<YuTangNativeButton> getButtons() {
        return buttons;
    }

    public int getIsHadMessage() {
        return isHadMessage;
    }

    public String getAnswerUrl() {
        return answerUrl;
    }

    public boolean isAnswerScreen() {
        return answerScreen;
    }

    public String getMessageUrl() {
        return messageUrl;
    }

    public boolean isMessageScreen() {
        return messageScreen;
    }

    public String getMyUrl() {
        return myUrl;
    }

    public boolean isMyScreen() {
        return myScreen;
    }

    public String getQuestionUrl() {
        return questionUrl;
    }

    public boolean isQuestionScreen() {
        return questionScreen;
    }
}

package org.ixvezo.lan4gate.Implementation.Communication;

import java.util.ArrayList;
import java.util.List;

/**
 * Cuts a character stream into whole JSON object texts. Objects may follow one another directly
 * or with any text between them; braces inside JSON strings (and escaped quotes) are not counted.
 * Characters outside an object are dropped.
 */
public class MessageSplitter {
    private final StringBuilder mCurrent = new StringBuilder();
    private int mDepth = 0;
    private boolean mInString = false;
    private boolean mEscaped = false;

    /**
     * Feeds the next characters and returns the objects they complete, in order.
     */
    public List<String> feed(char[] data, int length) {
        List<String> messages = new ArrayList<>();
        for (int i = 0; i < length; i++) {
            char c = data[i];
            if (mDepth == 0) {
                if (c == '{') {
                    mCurrent.setLength(0);
                    mCurrent.append(c);
                    mDepth = 1;
                    mInString = false;
                    mEscaped = false;
                }
                continue;
            }
            mCurrent.append(c);
            if (mInString) {
                if (mEscaped) {
                    mEscaped = false;
                } else if (c == '\\') {
                    mEscaped = true;
                } else if (c == '"') {
                    mInString = false;
                }
            } else if (c == '"') {
                mInString = true;
            } else if (c == '{') {
                mDepth++;
            } else if (c == '}') {
                mDepth--;
                if (mDepth == 0) {
                    messages.add(mCurrent.toString());
                    mCurrent.setLength(0);
                }
            }
        }
        return messages;
    }

    /**
     * Drops a half-received object, as when the connection is lost.
     */
    public void reset() {
        mCurrent.setLength(0);
        mDepth = 0;
        mInString = false;
        mEscaped = false;
    }
}

package com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.logger;

public final class TaggedException
extends Throwable {
    private final String category;
    private int code;
    private static final String[] labels;

    public TaggedException(String category, TaggedException cause, String message, int code) {
        super(message, (Throwable)cause);
        assert (category != null);
        assert (message != null);
        this.category = category;
        this.code = code;
    }

    public String getCategory() {
        return this.category;
    }

    public int getCode() {
        return this.code;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(this.getCategory());
        String msg = this.getMessage();
        assert (msg != null) : labels[0];
        if (msg.length() != 0) {
            sb.append(labels[1]);
            sb.append(msg);
        }
        return sb.toString();
    }

    static {
        String[] strings = new String[2];
        char[] chars = "".toCharArray();
        int count = chars.length;
        int pos = 0;
        while (pos < count) {
            char[] buffer = chars;
            int index = pos++;
            buffer[index] = (char)(buffer[index] ^ "\u001cB\u0001!6".charAt(index % "\u001cB\u0001!6".length()));
        }
        strings[0] = new String(chars).intern();
        chars = "".toCharArray();
        count = chars.length;
        pos = 0;
        while (pos < count) {
            char[] buffer = chars;
            int index = pos++;
            buffer[index] = (char)(buffer[index] ^ "\u001cB\u0001!6".charAt(index % "\u001cB\u0001!6".length()));
        }
        strings[1] = new String(chars).intern();
        labels = strings;
    }
}

// Stand-in for Minecraft's TextRenderer (class_327): only what the mod calls; not the real class.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Simple metrics: every visible character is 6 px wide; "§x" formatting pairs take no width. */
public class class_327 {
    public static final int CHAR_WIDTH = 6;
    public final int field_2000 = 9;

    public int method_1727(String text) {
        if (text == null) return 0;
        int w = 0;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '§' && i + 1 < text.length()) { i++; continue; }
            w += CHAR_WIDTH;
        }
        return w;
    }

    /** Longest prefix that fits in maxWidth. */
    public String method_27523(String text, int maxWidth) {
        int w = 0;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '§' && i + 1 < text.length()) { i++; continue; }
            if (w + CHAR_WIDTH > maxWidth) return text.substring(0, i);
            w += CHAR_WIDTH;
        }
        return text;
    }

    /** Word-wraps to maxWidth, also breaking at newlines; a word longer than a line is cut. */
    public List<class_5481> method_1728(class_2561 text, int maxWidth) {
        List<class_5481> out = new ArrayList<>();
        for (String para : text.getString().split("\n", -1)) {
            StringBuilder line = new StringBuilder();
            for (String word : para.split(" ")) {
                String candidate = line.length() == 0 ? word : line + " " + word;
                if (method_1727(candidate) <= maxWidth) { line.setLength(0); line.append(candidate); continue; }
                if (line.length() > 0) { String s = line.toString(); out.add(() -> s); line.setLength(0); }
                while (method_1727(word) > maxWidth && maxWidth >= CHAR_WIDTH) {
                    String head = method_27523(word, maxWidth); out.add(() -> head); word = word.substring(head.length());
                }
                line.append(word);
            }
            String s = line.toString(); out.add(() -> s);
        }
        return out;
    }
}

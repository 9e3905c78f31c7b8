// Stand-in for Minecraft: net.minecraft.client.gui.Font, written from the mod's calls (not Minecraft's code).
// A plain fixed-advance font: every character is 6 pixels wide and a line is 9 pixels high.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

public class Font {
    private static final int CHAR_WIDTH = 6;

    public final int lineHeight = 9;

    public int width(String text) {
        return text.codePointCount(0, text.length()) * CHAR_WIDTH;
    }

    // Word-wraps the text into lines no wider than maxWidth (a word longer than a line is cut);
    // explicit line breaks are kept. Always at least one line.
    public List<FormattedCharSequence> split(Component text, int maxWidth) {
        int perLine = Math.max(1, maxWidth / CHAR_WIDTH);
        List<FormattedCharSequence> lines = new ArrayList<>();
        for (String paragraph : text.getString().split("\n", -1)) {
            StringBuilder line = new StringBuilder();
            for (String word : paragraph.split(" ")) {
                while (word.length() > perLine) {
                    if (line.length() > 0) {
                        lines.add(new Line(line.toString()));
                        line.setLength(0);
                    }
                    lines.add(new Line(word.substring(0, perLine)));
                    word = word.substring(perLine);
                }
                int needed = line.length() == 0 ? word.length() : line.length() + 1 + word.length();
                if (needed > perLine) {
                    lines.add(new Line(line.toString()));
                    line.setLength(0);
                }
                if (line.length() > 0)
                    line.append(' ');
                line.append(word);
            }
            lines.add(new Line(line.toString()));
        }
        return lines;
    }

    // One wrapped line and its characters.
    public record Line(String text) implements FormattedCharSequence {
    }
}

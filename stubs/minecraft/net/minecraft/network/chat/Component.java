// Stand-in for Minecraft: net.minecraft.network.chat.Component (a text: literal or translation key, with style and appended parts), written from the mod's calls (not Minecraft's code).
package net.minecraft.network.chat;

public interface Component {
    // the plain text; a translation key stands for itself (no language is loaded here)
    String getString();

    static MutableComponent empty() {
        return MutableComponent.literalOf("");
    }

    static MutableComponent literal(String text) {
        return MutableComponent.literalOf(text);
    }

    static MutableComponent translatable(String key) {
        return MutableComponent.translatableOf(key, new Object[0]);
    }

    static MutableComponent translatable(String key, Object... args) {
        return MutableComponent.translatableOf(key, args);
    }
}

// Stand-in for Minecraft 1.20.1 (net.minecraft), written for this project.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private final String text;
    private final Object[] args;
    private final boolean translatable;
    private Style style = Style.f_131099_;

    MutableComponent(String text, Object[] args, boolean translatable) {
        this.text = text;
        this.args = args;
        this.translatable = translatable;
    }

    // Without a language file the key stands for the translated text.
    @Override
    public String getString() {
        return text;
    }

    public String getKey() {
        return translatable ? text : null;
    }

    public Object[] getArgs() {
        return args;
    }

    public Style getStyle() {
        return style;
    }

    public MutableComponent m_130940_(ChatFormatting format) {
        return m_130948_(new Style(format.getColor()));
    }

    public MutableComponent m_130948_(Style applied) {
        if (applied.color() != null) style = applied;
        return this;
    }

    @Override
    public String toString() {
        return text;
    }
}

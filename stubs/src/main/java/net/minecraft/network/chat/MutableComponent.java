// Stand-in for Minecraft 1.20.1 (net.minecraft), written for this project.
package net.minecraft.network.chat;

import java.util.Arrays;
import java.util.Locale;
import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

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

    // The language translates the keys it knows, filling in the arguments as vanilla does; any other key stands for the text.
    @Override
    public String getString() {
        if (!translatable || !Language.getInstance().has(text)) return text;
        Object[] shown = Arrays.stream(args).map(a -> a instanceof Component c ? c.getString() : String.valueOf(a)).toArray();
        return String.format(Locale.ROOT, Language.getInstance().getOrDefault(text), shown);
    }

    public String getKey() {
        return translatable ? text : null;
    }

    public Object[] getArgs() {
        return args;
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

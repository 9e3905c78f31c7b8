/*
 * Turns a class_1761 creative tab into a JSTab that lists items by version. The constructor passes
 * the builder's fields to the superclass and stores the adder from initTabs. Each method_45414
 * call then fills a fresh list with that adder for the current version. Since initTabs runs inside
 * the constructor, a subclass's own fields are not yet set when it is called.
 */
package jp.galtazo.fabric.server;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import jp.galtazo.server.generic.Versions;
import jp.galtazo.server.item.obj.JSItemGroupAdder;
import jp.galtazo.server.item.obj.JSTab;

import net.minecraft.class_1761;
import net.minecraft.class_1799;
import net.minecraft.class_1802;

import org.jetbrains.annotations.NotNull;

public abstract class JSFabricItemGroup extends class_1761 implements JSTab {

    /**
     * Stays Versions.ALL until setVersion is called, and each later listing uses whatever value is
     * set then.
     */
    private Versions.Version version = Versions.ALL;
    private final JSItemGroupAdder itemGroupBuilder;

    public JSFabricItemGroup(final class_1761.class_7913 builder) {
        // The generator given to the superclass adds a single fixed stack, while the list returned
        // below comes from the adder instead.
        super(builder.field_41039, builder.field_41040, builder.field_41047, builder.field_41041, builder.field_41042,
                (itemDisplayParameters, output) -> output.method_45420(class_1802.field_20391.method_7854()));
        itemGroupBuilder = this.initTabs();
    }

    @Override
    public void setVersion(Versions.Version value) {
        this.version = value;
    }

    @Override
    public Versions.Version getVersion() {
        return this.version;
    }

    @Override
    public @NotNull Collection<class_1799> method_45414() {
        // The list is rebuilt on every call, so a version change shows on the next listing, and
        // toList returns an unmodifiable copy.
        final List<class_1799> set = itemGroupBuilder.accept(version, new ArrayList<>());
        return set.stream().toList();
    }
}

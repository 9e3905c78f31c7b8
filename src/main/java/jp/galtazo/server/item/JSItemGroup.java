/*
 * Abstract creative tab base that also carries a version filter. The constructor routes the
 * builder through m_257501_ with a callback that adds a single Items.f_41905_ stack to its output,
 * then keeps the JSItemGroupAdder returned by initTabs. m_261235_ has that adder fill a fresh list
 * and returns an unmodifiable copy of it.
 */
package jp.galtazo.server.item;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import jp.galtazo.server.generic.Versions;
import jp.galtazo.server.item.obj.JSItemGroupAdder;
import jp.galtazo.server.item.obj.JSTab;

import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.jetbrains.annotations.NotNull;

public abstract class JSItemGroup extends CreativeModeTab implements JSTab {

    private final JSItemGroupAdder itemGroupBuilder;
    /**
     * Starts as Versions.ALL until setVersionFilter replaces it.
     */
    private Versions.VersionFilter versionFilter = Versions.ALL;

    public JSItemGroup(CreativeModeTab.Builder tabBuilder) {
        super(tabBuilder.m_257501_(
                (parameters, output) -> output.m_246326_(Items.f_41905_.m_5456_())
        ));

        // initTabs runs inside the constructor, before any subclass field initializers, so
        // overrides cannot rely on subclass fields being set.
        itemGroupBuilder = this.initTabs();
    }

    @Override
    public @NotNull Versions.VersionFilter getVersionFilter() {
        return this.versionFilter;
    }

    @Override
    public void setVersionFilter(Versions.VersionFilter value) {
        this.versionFilter = value;
    }

    @NotNull
    public Collection<ItemStack> m_261235_() {
        // Passes Versions.ALL here, not the versionFilter field.
        List<ItemStack> set = this.itemGroupBuilder.accept(Versions.ALL, new ArrayList<>());
        return set.stream().toList();
    }

}

// Stand-in for Jade: snownee.jade.api.IEntityComponentProvider, a plain replacement written from the mod's calls (not the library's own code).
package snownee.jade.api;

import net.minecraft.resources.ResourceLocation;
import snownee.jade.api.config.IPluginConfig;
import snownee.jade.api.ui.IElement;

// Adds lines to the tooltip of a looked-at entity, and may give the tooltip's icon.
public interface IEntityComponentProvider {
    default void appendTooltip(ITooltip tooltip, EntityAccessor accessor, IPluginConfig config) {
    }

    // null keeps the current icon
    default IElement getIcon(EntityAccessor accessor, IPluginConfig config, IElement currentIcon) {
        return null;
    }

    ResourceLocation getUid();
}

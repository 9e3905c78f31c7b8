/*
 * Supplies Jade tooltip lines and icons for fence cables and vehicles, choosing what to show by
 * the entity's type. A cable shows a health bar against a maximum of 20 and, when powered, an
 * extra powered line. A vehicle shows a health bar against a maximum of 100. The icon is the
 * vehicle's own item for vehicles and the wire item for anything else.
 */
package jp.galtazo.server.generic.compat.jade.provider;

import jp.galtazo.JSCommon;
import jp.galtazo.server.entity.obj.FenceCable;
import jp.galtazo.server.entity.obj.other.vehicle.JSVehicleEntity;
import jp.galtazo.server.item.JSItems;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

import org.jetbrains.annotations.Nullable;

import snownee.jade.api.EntityAccessor;
import snownee.jade.api.IEntityComponentProvider;
import snownee.jade.api.IServerDataProvider;
import snownee.jade.api.ITooltip;
import snownee.jade.api.config.IPluginConfig;
import snownee.jade.api.ui.IElement;
import snownee.jade.api.ui.IElementHelper;
import snownee.jade.impl.ui.HealthElement;
import snownee.jade.impl.ui.TextElement;

public enum JSGenericProvider implements IEntityComponentProvider, IServerDataProvider<EntityAccessor> {
    INSTANCE;

    @Override
    public void appendTooltip(ITooltip iTooltip, EntityAccessor entityAccessor, IPluginConfig iPluginConfig) {
        Entity e = entityAccessor.getEntity();
        if (e != null) {

            if (e instanceof FenceCable base) {
                // HealthElement takes the maximum first and the current value second, so the
                // synced HEALTH value is drawn against a fixed 20.
                iTooltip.add(
                        new HealthElement(
                                20.0F,
                                base.getEntityData().get(FenceCable.HEALTH)
                        )
                );
                if (base.isPowered()) {
                    // The wire name is passed as an argument to the powered translation rather
                    // than being concatenated onto it.
                    iTooltip.add(new TextElement(
                            Component.translatable("jade.galtazo.powered",
                                    Component.translatable("jade.galtazo.wire"))
                    ));
                }
            } else if (e instanceof JSVehicleEntity base) {

                // Vehicles use the same bar with a fixed maximum of 100, whatever their actual
                // type.
                iTooltip.add(
                        new HealthElement(
                                100.0F,
                                base.getEntityData().get(JSVehicleEntity.HEALTH)
                        )
                );

            }

        }
    }

    @Override
    public @Nullable IElement getIcon(EntityAccessor accessor, IPluginConfig config, IElement currentIcon) {
        // Any entity that is not a vehicle, including a cable, falls through to the wire icon.
        if (accessor.getEntity() instanceof JSVehicleEntity base) {
            return IElementHelper.get().item(base.vehicleItem().getDefaultInstance());
        }
        return IElementHelper.get().item(JSItems.WIRE.get().getDefaultInstance());
    }

    @Override
    public void appendServerData(CompoundTag compoundTag, EntityAccessor entityAccessor) {

    }

    @Override
    public ResourceLocation getUid() {
        return JSCommon.createId("animal");
    }
}

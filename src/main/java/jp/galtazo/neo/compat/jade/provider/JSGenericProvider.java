/*
 * Supplies Jade tooltip and icon content for fence cables and vehicles, choosing the content by
 * the entity's runtime type. Both show a health bar read from the entity's synced data, against a
 * maximum of 20 for cables and 100 for vehicles. Cables also get a powered line when isPowered is
 * true. Vehicles use their own item as the icon, and every other entity gets the wire item.
 */
package jp.galtazo.neo.compat.jade.provider;

import jp.galtazo.JSCommon;
import jp.galtazo.server.entity.obj.FenceCable;
import jp.galtazo.server.entity.obj.other.vehicle.JSVehicleEntity;
import jp.galtazo.server.item.JSItems;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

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
        var e = entityAccessor.getEntity();
        if (e != null) {
            if (e instanceof FenceCable cable) {
                //TODO: config for display
                float health = cable.getEntityData().get(FenceCable.HEALTH);
                // The fixed 20 is the bar's maximum, so a cable at 10 health shows half the bar.
                iTooltip.add(new HealthElement(20f, health));

                if (cable.isPowered()) {
                    // The wire name is passed as the argument that fills the translated powered
                    // message.
                    iTooltip.add(new TextElement(Component.translatable("jade.galtazo.powered", Component.translatable("jade.galtazo.wire"))));
                }
            }else if(e instanceof JSVehicleEntity vehicle){
                float health = vehicle.getEntityData().get(JSVehicleEntity.HEALTH);
                // Vehicles use a maximum of 100, so 25 health fills a quarter of the bar.
                iTooltip.add(new HealthElement(100f, health));
            }
        }
    }

    @Override
    public @Nullable IElement getIcon(EntityAccessor accessor, IPluginConfig config, IElement currentIcon) {
        // Any entity that is not a vehicle falls through to the wire icon; in JSJade's
        // registrations that means a fence cable.
        if(accessor.getEntity() instanceof JSVehicleEntity vehicle){
            return IElementHelper.get().item(vehicle.vehicleItem().getDefaultInstance());
        }
        return IElementHelper.get().item(JSItems.WIRE.get().getDefaultInstance());
    }

    @Override
    public void appendServerData(CompoundTag compoundTag, EntityAccessor entityAccessor){

    }

    @Override
    public ResourceLocation getUid() {
        return JSCommon.createId("animal");
    }
}

/*
 * Connects the mod's entities to Jade's tooltip overlay. On the client it registers the animal
 * provider for animal entities and the generic provider for fence cables and vehicles, each both
 * as tooltip content and as the icon shown beside it. The common registration hook is left empty,
 * so neither provider's server-data method is registered here.
 */
package jp.galtazo.server.generic.compat.jade;

import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.entity.obj.FenceCable;
import jp.galtazo.server.entity.obj.other.vehicle.JSVehicleEntity;
import jp.galtazo.server.generic.compat.jade.provider.JSAnimalProvider;
import jp.galtazo.server.generic.compat.jade.provider.JSGenericProvider;

import snownee.jade.api.IWailaClientRegistration;
import snownee.jade.api.IWailaCommonRegistration;
import snownee.jade.api.IWailaPlugin;
import snownee.jade.api.WailaPlugin;

/**
 * jade plugin interface
 */
@WailaPlugin
public class JSJade implements IWailaPlugin {
    @Override
    public void register(IWailaCommonRegistration registration) {

    }

    @Override
    public void registerClient(IWailaClientRegistration registration) {
        // Fence cables and vehicles share one provider, which tells them apart by instanceof
        // inside appendTooltip and getIcon.
        registration.registerEntityComponent(JSAnimalProvider.INSTANCE, JSAnimalBase.class);
        registration.registerEntityComponent(JSGenericProvider.INSTANCE, FenceCable.class);
        registration.registerEntityComponent(JSGenericProvider.INSTANCE, JSVehicleEntity.class);

        // Icons are registered separately from tooltip components, with the same provider paired
        // to the same entity class.
        registration.registerEntityIcon(JSAnimalProvider.INSTANCE, JSAnimalBase.class);
        registration.registerEntityIcon(JSGenericProvider.INSTANCE, FenceCable.class);
        registration.registerEntityIcon(JSGenericProvider.INSTANCE, JSVehicleEntity.class);
    }
}

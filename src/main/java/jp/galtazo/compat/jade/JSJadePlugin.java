/*
 * Registers with Jade on the client: the cable and animal tooltip providers, each bound to its
 * entity class with its config toggle on by default, plus the ray-trace callback that lets cable
 * wires be targeted.
 */
package jp.galtazo.compat.jade;

import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.entity.obj.FenceCable;

import snownee.jade.api.IWailaClientRegistration;
import snownee.jade.api.IWailaPlugin;
import snownee.jade.api.WailaPlugin;

@WailaPlugin
public class JSJadePlugin implements IWailaPlugin {


    @Override
    public void registerClient(IWailaClientRegistration registration) {
        registration.registerEntityComponent(JSFenceCableProvider.INSTANCE, FenceCable.class);
        registration.addConfig(JSFenceCableProvider.INSTANCE.getUid(), true);

        registration.registerEntityComponent(JSAnimalProvider.INSTANCE, JSAnimalBase.class);
        registration.addConfig(JSAnimalProvider.INSTANCE.getUid(), true);
        registration.addRayTraceCallback(new JSFenceCableRayTrace(registration));
    }

}

/*
 * Adjusts mob drops on death. When source.m_7639_() is a JSAnimalBase, drops that
 * JSHelper.isFoodItem judges as food for that animal and victim are removed. Spiders, fish and
 * squid then each gain one extra item at the victim's position.
 */
package jp.galtazo.server.event;

import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.generic.JSHelper;
import jp.galtazo.server.item.JSItems;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.AbstractFish;
import net.minecraft.world.entity.animal.Squid;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Spider;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "galtazo")
public class JSGameEvents {

    @SubscribeEvent
    public static void onLivingDrops(LivingDropsEvent event){
        DamageSource source = event.getSource();
        if (source.m_7639_() instanceof JSAnimalBase jsBase) {
            event.getDrops().removeIf(itemEntity -> JSHelper.isFoodItem(jsBase, event.getEntity(), itemEntity.m_32055_()));
        }
        LivingEntity livingEntity = event.getEntity();
        ItemStack eggStack = null;
        // The first matching class sets the stack, so at most one extra item is added per death.
        // The food filter above cannot remove it because the add comes afterwards.
        if (livingEntity instanceof Spider){
          eggStack = new ItemStack(JSItems.SPIDER_EGG.get());
        } else if (livingEntity instanceof AbstractFish){
            eggStack = new ItemStack(JSItems.FISH_EGG.get());
        } else if (livingEntity instanceof Squid){
            eggStack = new ItemStack(JSItems.SQUID.get());
        }
        if (eggStack != null){
            // The new item entity holds a stack of one and is placed at the dying entity's
            // coordinates in its level.
            ItemEntity itemEntity = new ItemEntity(livingEntity.m_9236_(), livingEntity.m_20185_(),livingEntity.m_20186_(),livingEntity.m_20189_(),eggStack);
            event.getDrops().add(itemEntity);
        }
    }
}

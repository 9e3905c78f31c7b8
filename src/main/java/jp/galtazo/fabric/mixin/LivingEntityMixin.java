/*
 * Replaces the death-loot step of class_1309 so drops can be inspected before they enter the
 * level. The injection opens a capture on the EntityMixin slot, runs the shadowed loot calls and
 * takes the collected item entities back. It then lets a killing JSAnimalBase eat the food among
 * them, adds a mod item for three vanilla mob types and spawns the rest itself. js$isFoodItem both
 * decides which drops are removed and feeds the killer and, in a herd, nearby members.
 */
package jp.galtazo.fabric.mixin;

import java.util.ArrayList;
import java.util.Collection;

import jp.galtazo.fabric.JSEntityExtension;
import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.animal.entity.obj.modules.obj.JSHerdModule;
import jp.galtazo.server.item.JSItems;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1422;
import net.minecraft.class_1477;
import net.minecraft.class_1542;
import net.minecraft.class_1628;
import net.minecraft.class_1799;
import net.minecraft.class_1928;
import net.minecraft.class_1937;
import net.minecraft.class_3218;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1309.class)
public abstract class LivingEntityMixin extends class_1297 {

    @Shadow protected int field_6238;

    @Shadow protected abstract void method_16078();

    @Shadow protected abstract void method_23883(class_1297 killer);

    @Shadow protected abstract boolean method_27071();

    @Shadow protected abstract void method_6099(class_3218 level, class_1282 source, boolean recentlyHit);

    @Shadow protected abstract void method_16077(class_1282 source, boolean recentlyHit);

    public LivingEntityMixin(class_1299<?> entityType, class_1937 level) {
        super(entityType, level);
    }

    /** Collects the death drops so a killing animal can eat food items among them, and adds extra drops for some vanilla mobs **/
    @Inject(method = "dropAllDeathLoot", at = @At("HEAD"), cancellable = true)
    private void onDropAllDeathLoot(class_3218 level, class_1282 source, CallbackInfo ci) {
        class_1309 self = (class_1309) (Object) this;
        // EntityMixin adds JSEntityExtension to class_1297, which this target extends, so this
        // check passes for each class_1309 instance and the custom path replaces the original
        // body.
        if(self instanceof JSEntityExtension extension) {
            // The capture must be opened before any loot call. Otherwise drops made through
            // spawnAtLocation would go straight into the level and escape the food filter.
            extension.jurassic_Saga_Mod$captureDrops(new ArrayList<>());

            // field_6238 above zero is passed as the recentlyHit argument to both loot calls.
            boolean flag = this.field_6238 > 0;
            if (this.method_27071() && level.method_8450().method_8355(class_1928.field_19391)) {
                this.method_16077(source, flag);
                this.method_6099(level, source, flag);
            }

            this.method_16078();
            this.method_23883(source.method_5529());

            // Passing null closes the capture and returns the filled list, so spawnAtLocation
            // calls after this point would spawn directly again.
            Collection<class_1542> drops = extension.jurassic_Saga_Mod$captureDrops(null);
            if(source.method_5529() instanceof JSAnimalBase base) {
                // The killer is the same source.method_5529() value passed to method_23883. Drops
                // its diet accepts are fed to it and removed, and the rest stay.
                drops.removeIf(drop -> js$isFoodItem(base, self, drop.method_6983()));
            }

            // Vanilla mobs that don't lay eggs drop the mod's items on death instead
            if((Object) self instanceof class_1628) {
                class_1799 stack = new class_1799(JSItems.SPIDER_EGG.get());
                class_1542 itemEntity = new class_1542(self.method_37908(), self.method_23317(), self.method_23318(), self.method_23321(), stack);
                drops.add(itemEntity);
            } else if((Object) self instanceof class_1422) {
                class_1799 stack = new class_1799(JSItems.FISH_EGG.get());
                class_1542 itemEntity = new class_1542(self.method_37908(), self.method_23317(), self.method_23318(), self.method_23321(), stack);
                drops.add(itemEntity);
            } else if((Object) self instanceof class_1477) {
                class_1799 stack = new class_1799(JSItems.SQUID.get());
                class_1542 itemEntity = new class_1542(self.method_37908(), self.method_23317(), self.method_23318(), self.method_23321(), stack);
                drops.add(itemEntity);
            }

            // Spawning happens only here, after filtering. Cancelling skips the original body so
            // loot is not produced twice.
            for(class_1542 e : drops) {
                level.method_8649(e);
            }

            ci.cancel();
        }
    }

    @Unique
    private static boolean js$isFoodItem(JSAnimalBase base, class_1309 entity, class_1799 stack) {
        // The stack counts as food when the killer's diet accepts it, and only then is anyone fed
        // and the drop removed.
        boolean ateItem = base.getModules().getMetabolismModule().getDiet().canEatItem(stack);
        if(ateItem) {
            JSHerdModule herdModule = base.getModules().getHerdModule();
            // Herd members are fed only when their method_5739 against the dead entity is below
            // 12.5: for example, a follower at 10 eats and one at 15 does not.
            if(herdModule.isFollower() || herdModule.isLeader()) {
                if(herdModule.isLeader()) {
                    for(JSAnimalBase follower : herdModule.getFollowers()) {
                        if(follower.method_5739(entity) < 12.5) {
                            follower.getModules().getMetabolismModule().eatItem(stack);
                        }
                    }
                    // A leader killer always eats, whatever its own distance.
                    base.getModules().getMetabolismModule().eatItem(stack);
                } else {
                    // A follower killer feeds its true leader and that leader's followers in
                    // range. The killer itself eats here only if it is in that follower list and
                    // within range.
                    JSAnimalBase trueLeader = herdModule.getTrueLeader();
                    for(JSAnimalBase follower : trueLeader.getModules().getHerdModule().getFollowers()) {
                        if(follower.method_5739(entity) < 12.5) {
                            follower.getModules().getMetabolismModule().eatItem(stack);
                        }
                    }
                    trueLeader.getModules().getMetabolismModule().eatItem(stack);
                }
            } else {
                // A killer outside any herd eats alone.
                base.getModules().getMetabolismModule().eatItem(stack);
            }
        }

        return ateItem;
    }
}

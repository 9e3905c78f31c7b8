/*
 * Exercises the debug stick on a server started by StandInHost. A velociraptor is spawned in front
 * of a player, and the stick is used either by aiming it (use) or by right-clicking the entity
 * (interactLivingEntity). The test then reads the animal's metabolism, health, breeding cooldown
 * or printed report. The stick acts only while the system property travelers.debug is "true", and
 * its current mode lives on the stack in the MODE data component.
 */
package jp.galtazo.server.item.obj;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import jp.galtazo.StandInHost;
import jp.galtazo.server.animal.JSAnimals;
import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.item.JSDataComponents;
import jp.galtazo.server.item.JSItems;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class DebugStickItemTest {
    @AfterEach
    void debugOff() {
        // System properties are JVM-wide, so a "true" left behind by one test would make the
        // refusal checks in modesAndDebugGate depend on test order.
        System.clearProperty("travelers.debug");
    }

    /**
     * With the player at z 0.5 facing yaw 0 (south, +z), a raptor at x 0.5 and the given z stands
     * straight ahead, z minus 0.5 blocks away; for 4.5 that is 4 blocks.
     */
    private static JSAnimalBase raptorAhead(StandInHost.Server s, double z) {
        JSAnimalBase raptor = (JSAnimalBase) JSAnimals.VELOCIRAPTOR.getEntityType().get().create(s.level());
        raptor.setPos(0.5, 64, z);
        s.level().addFreshEntity(raptor);
        return raptor;
    }

    private static InteractionResult use(StandInHost.Server s, ServerPlayer player, ItemStack stick) {
        player.setItemInHand(InteractionHand.MAIN_HAND, stick);
        // Calls the item's use directly, as the server would for a right click in the air, and
        // unwraps the returned holder into its InteractionResult.
        return stick.getItem().use(s.level(), player, InteractionHand.MAIN_HAND).getResult();
    }

    /** In debug mode the stick, aimed at an animal, applies its mode (the default drains hunger). */
    @Test
    void stickDrainsHungerOfAimedAnimal() {
        System.setProperty("travelers.debug", "true");
        StandInHost.Server s = StandInHost.startServer();
        ServerPlayer player = s.player(0.5, 64, 0.5);
        player.setYRot(0.0F);
        JSAnimalBase raptor = raptorAhead(s, 4.5);
        // Filling metabolism first means a hunger of 1000 afterwards can only come from the stick,
        // not from the spawn's starting value.
        raptor.getModules().getMetabolismModule().setMax();
        // Pitch that aims the eye at the raptor's mid-height 4 blocks ahead: atan2(eyeHeight -
        // bbHeight / 2, 4) in degrees, and a positive pitch looks down; the stick's default mode 0
        // then drains hunger.
        player.setXRot((float) Math.toDegrees(Math.atan2(player.getEyeHeight() - raptor.getBbHeight() / 2, 4.0)));
        assertEquals(InteractionResult.SUCCESS, use(s, player, new ItemStack(JSItems.DEBUG_STICK.get())));
        assertEquals(1000, raptor.getModules().getMetabolismModule().getHunger());
    }

    /** Sneaking at nothing cycles the five modes; each mode does its own thing; outside debug mode the stick refuses. */
    @Test
    void modesAndDebugGate() {
        // The debug property is not set yet, so the first checks run with the stick disabled.
        StandInHost.Server s = StandInHost.startServer();
        ServerPlayer player = s.player(0.5, 64, 0.5);
        ItemStack stick = new ItemStack(JSItems.DEBUG_STICK.get());
        JSAnimalBase raptor = raptorAhead(s, 1.5);
        raptor.getModules().getMetabolismModule().setMax();
        int fullThirst = raptor.getModules().getMetabolismModule().getThirst();

        // Debug mode off: nothing happens, whatever the aim.
        assertEquals(InteractionResult.FAIL, use(s, player, stick));
        // The right-click path is gated too, and the raptor's thirst is checked so that FAIL also
        // means nothing was changed.
        assertEquals(InteractionResult.FAIL, stick.getItem().interactLivingEntity(stick, player, raptor, InteractionHand.MAIN_HAND));
        assertEquals(fullThirst, raptor.getModules().getMetabolismModule().getThirst());

        System.setProperty("travelers.debug", "true");
        // Sneaking while looking straight up (pitch -90) hits no entity, so use cycles the mode
        // instead of applying it.
        player.setShiftKeyDown(true);
        player.setXRot(-90.0F);
        List<Integer> modes = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            use(s, player, stick);
            modes.add(stick.get(JSDataComponents.MODE.get()));
        }
        // From the stack's starting mode 0, five uses give 1, 2, 3, 4 and wrap back to 0, so there
        // are exactly five modes.
        assertEquals(List.of(1, 2, 3, 4, 0), modes);

        // Each mode is then set straight into the component and applied by right-clicking the
        // raptor.
        stick.set(JSDataComponents.MODE.get(), 1);
        assertEquals(InteractionResult.SUCCESS, stick.getItem().interactLivingEntity(stick, player, raptor, InteractionHand.MAIN_HAND));
        assertEquals(1000, raptor.getModules().getMetabolismModule().getThirst());

        stick.set(JSDataComponents.MODE.get(), 2);
        stick.getItem().interactLivingEntity(stick, player, raptor, InteractionHand.MAIN_HAND);
        assertEquals(raptor.getMaxHealth() / 2.0F, raptor.getHealth());

        // The cooldown is maxed first, so the 0 read afterwards proves that mode 3 reset it.
        raptor.getModules().getMetabolismModule().maxBreedingCooldown();
        stick.set(JSDataComponents.MODE.get(), 3);
        stick.getItem().interactLivingEntity(stick, player, raptor, InteractionHand.MAIN_HAND);
        assertEquals(0, raptor.getModules().getMetabolismModule().getBreedingCooldown());

        stick.set(JSDataComponents.MODE.get(), 4);
        // Mode 4 prints its report to standard output; System.out is swapped for a byte buffer and
        // restored in finally, so a failing call cannot leave later tests writing into the buffer.
        PrintStream out = System.out;
        ByteArrayOutputStream report = new ByteArrayOutputStream();
        System.setOut(new PrintStream(report));
        try {
            stick.getItem().interactLivingEntity(stick, player, raptor, InteractionHand.MAIN_HAND);
        } finally {
            System.setOut(out);
        }
        assertTrue(report.toString().contains("Animal: velociraptor/"), report.toString());
        assertTrue(report.toString().contains("HP: " + raptor.getHealth()), report.toString());

        // An unknown stored mode acts as the first one.
        stick.set(JSDataComponents.MODE.get(), 99);
        raptor.getModules().getMetabolismModule().setMax();
        stick.getItem().interactLivingEntity(stick, player, raptor, InteractionHand.MAIN_HAND);
        assertEquals(1000, raptor.getModules().getMetabolismModule().getHunger());
    }
}

package jp.galtazo.client.sound;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import jp.galtazo.StandInHost;
import jp.galtazo.server.animal.JSAnimals;
import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.entity.JSEntities;
import jp.galtazo.server.entity.obj.other.vehicle.JSVehicleEntity;
import jp.galtazo.server.sound.JSAnimalSounds;
import jp.galtazo.server.sound.JSSounds;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.level.Level;
import net.neoforged.standin.StandInLoader;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The mod's sound events, and the animal and engine sounds the client plays and ticks. */
class SoundRelayerTest {
    private final Minecraft mc = Minecraft.getInstance();
    private final SoundManager sounds = mc.getSoundManager();
    private StandInLoader loader;
    private ClientLevel level;

    @BeforeEach
    void setUp() {
        stopAll();
        loader = StandInHost.boot();
        level = new ClientLevel(Level.OVERWORLD, 5L);
        mc.level = level;
    }

    @AfterEach
    void tearDown() {
        stopAll();
        mc.level = null;
    }

    // The client is shared by every test of the run; sounds other tests started are stopped first.
    private void stopAll() {
        for (SoundInstance sound : sounds.getPlayingSounds())
            sounds.stop(sound);
    }

    /**
     * The sound events are registered under the mod's id; an animal's ambient sound on the client plays as a
     * sound bound to it (its position, its volume), a newer sound of the same animal (the threat call once it
     * has a target) replaces it, and it ends when the animal is gone.
     */
    @Test
    void animalSoundsFollowTheAnimalAndEndWithIt() {
        assertEquals(ResourceLocation.fromNamespaceAndPath("galtazo", "achillobator_living"),
                BuiltInRegistries.SOUND_EVENT.getKey(JSAnimalSounds.ACHILLOBATOR_LIVING.get()));
        assertEquals(ResourceLocation.fromNamespaceAndPath("galtazo", "car_loop"), BuiltInRegistries.SOUND_EVENT.getKey(JSSounds.CAR_LOOP.get()));

        JSAnimalBase animal = achillobator();
        animal.setPos(4, 70, -2);
        animal.playAmbientSound();
        DinoSoundsLoop living = assertInstanceOf(DinoSoundsLoop.class, only());
        assertSame(JSAnimalSounds.ACHILLOBATOR_LIVING.get(), living.getCurEvent());
        assertEquals(JSAnimalSounds.ACHILLOBATOR_LIVING.get().getLocation(), living.getLocation());
        assertEquals(animal.getSoundVolume(), living.getVolume());
        animal.setPos(10, 71, 3);
        assertEquals(List.of(10.0, 71.0, 3.0), List.of(living.getX(), living.getY(), living.getZ()));

        // With a target its ambient sound is the threat call, which replaces the living call.
        animal.setTarget(achillobator());
        animal.playAmbientSound();
        DinoSoundsLoop threat = assertInstanceOf(DinoSoundsLoop.class, only());
        assertSame(JSAnimalSounds.ACHILLOBATOR_THREAT.get(), threat.getCurEvent());
        assertFalse(sounds.isActive(living));

        animal.discard();
        assertTrue(threat.isStopped());
        loader.clientTick();
        assertTrue(sounds.getPlayingSounds().isEmpty());
    }

    /** The call sound set off by a herd call plays when 10 ticks of the call are left; a silent animal plays nothing. */
    @Test
    void callSoundPlaysTenTicksBeforeTheCallEnds() {
        JSAnimalBase animal = achillobator();
        // No ambient sound meanwhile: one of the same animal would replace the call.
        animal.ambientSoundTime = -100000;
        animal.curCallingTicks = 30;
        for (int i = 0; i < 19; i++) {
            loader.clientTick();
            assertFalse(playing(JSAnimalSounds.ACHILLOBATOR_BARK.get()), "tick " + (i + 1));
        }
        loader.clientTick();
        assertTrue(playing(JSAnimalSounds.ACHILLOBATOR_BARK.get()));

        stopAll();
        JSAnimalBase silent = achillobator();
        silent.setSilent(true);
        silent.playAmbientSound();
        assertTrue(sounds.getPlayingSounds().isEmpty());
    }

    /** A moving vehicle's engine loop plays, its pitch easing up toward its speed's; it stops when the vehicle stops, and a new one starts when it moves again. */
    @Test
    void engineLoopFollowsTheVehiclesSpeed() {
        JSVehicleEntity jeep = (JSVehicleEntity) JSEntities.JEEP_WRANGLER.get().create(level);
        level.addFreshEntity(jeep);
        jeep.setCurrentSpeed(1.0F);
        loader.clientTick();
        CarEngineLoop loop = assertInstanceOf(CarEngineLoop.class, only());
        assertEquals(JSSounds.CAR_LOOP.get().getLocation(), loop.getLocation());
        float pitch = loop.getPitch();
        loader.clientTick();
        loader.clientTick();
        assertSame(loop, only());
        // Target pitch 0.4 + 1.0 * 0.6; each tick closes 5% of the gap.
        assertTrue(loop.getPitch() > pitch && loop.getPitch() < 1.0F, "pitch " + loop.getPitch());

        jeep.setCurrentSpeed(0F);
        loader.clientTick();
        assertTrue(sounds.getPlayingSounds().isEmpty());
        jeep.setCurrentSpeed(0.5F);
        loader.clientTick();
        assertNotSame(loop, assertInstanceOf(CarEngineLoop.class, only()));
    }

    private JSAnimalBase achillobator() {
        JSAnimalBase animal = (JSAnimalBase) JSAnimals.ACHILLOBATOR.getEntityType().get().create(level);
        assertNotNull(animal);
        level.addFreshEntity(animal);
        return animal;
    }

    // Whether an animal sound of this event is playing (ambient sounds may come at random meanwhile).
    private boolean playing(SoundEvent event) {
        return sounds.getPlayingSounds().stream().anyMatch(sound -> sound instanceof DinoSoundsLoop loop && loop.getCurEvent() == event);
    }

    private SoundInstance only() {
        List<SoundInstance> playing = sounds.getPlayingSounds();
        assertEquals(1, playing.size(), playing.toString());
        return playing.get(0);
    }
}

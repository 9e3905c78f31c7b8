/*
 * Checks the client's particle providers. The booted loader must hold exactly the mod's nine
 * particle types, and each provider, given a fixed sprite set, must make the expected particle
 * class. Particles of five types must also die within their lifetime bounds. create is the shared
 * path for all of this: it looks up the registration, builds its provider with SPRITES, and spawns
 * a particle at height 80 in this instance's client level.
 */
package jp.galtazo.client.particle;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.LinkedHashMap;
import java.util.Map;

import jp.galtazo.StandInHost;
import jp.galtazo.server.particle.JSParticles;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.neoforged.standin.StandInLoader;

import org.junit.jupiter.api.Test;

/** The particle providers the client registers make the mod's particles, which tick and expire. */
class JSParticleProvidersTest {
    /**
     * Returns one sprite for any age or random source, so providers get a sprite set without a
     * loaded texture atlas.
     */
    private static final SpriteSet SPRITES = new SpriteSet() {
        private final TextureAtlasSprite sprite = new TextureAtlasSprite(ResourceLocation.withDefaultNamespace("textures/atlas/particles.png"),
                ResourceLocation.fromNamespaceAndPath("galtazo", "particle"));

        public TextureAtlasSprite get(int age, int lifetime) {
            return sprite;
        }

        public TextureAtlasSprite get(RandomSource random) {
            return sprite;
        }
    };

    /**
     * JUnit makes a new test instance per method, so each test gets a fresh client level.
     */
    private final ClientLevel level = new ClientLevel(Level.OVERWORLD, 9L);

    /**
     * Each of the nine particle types has a provider that makes its particle class; each particle lives out its
     * lifetime (feedback icons a single tick, sparks 35 ticks, steam 40 to 59, venom drops 18 to 82, petals
     * 200 to 299) and is gone after it.
     */
    @Test
    void everyParticleTypeMakesItsParticleWhichExpires() {
        StandInLoader loader = StandInHost.boot();
        Map<ParticleType<?>, Class<? extends Particle>> expected = new LinkedHashMap<>();
        expected.put(JSParticles.VENOM_SPIT.get(), VenomParticle.class);
        expected.put(JSParticles.DOG_WOOD.get(), DogWoodParticle.class);
        expected.put(JSParticles.STEAM.get(), SteamParticle.class);
        expected.put(JSParticles.SPARK.get(), SparkParticle.class);
        expected.put(JSParticles.HUNGRY.get(), FeedbackParticle.class);
        expected.put(JSParticles.PANIC.get(), FeedbackParticle.class);
        expected.put(JSParticles.RAGE.get(), FeedbackParticle.class);
        expected.put(JSParticles.THIRSTY.get(), FeedbackParticle.class);
        expected.put(JSParticles.ZZZ.get(), FeedbackParticle.class);
        // Compared as key sets, so a missing type or an extra registered provider both fail.
        assertEquals(expected.keySet(), loader.getParticleProviders().keySet());
        expected.forEach((type, particleClass) -> assertInstanceOf(particleClass, create(loader, type)));

        // Bounds count the ticks lived before dying, so 0 to 0 means a feedback icon dies on its
        // first tick.
        assertLives(loader, JSParticles.HUNGRY.get(), 0, 0);
        assertLives(loader, JSParticles.SPARK.get(), 35, 35);
        assertLives(loader, JSParticles.STEAM.get(), 40, 59);
        assertLives(loader, JSParticles.VENOM_SPIT.get(), 18, 82);
        assertLives(loader, JSParticles.DOG_WOOD.get(), 200, 299);
    }

    /** Alive for at least min ticks and gone by max + 1 ticks, for several particles of the type. */
    private void assertLives(StandInLoader loader, ParticleType<?> type, int min, int max) {
        // Twenty particles per type sample the random lifetimes across their range.
        for (int n = 0; n < 20; n++) {
            Particle particle = create(loader, type);
            int ticks = 0;
            // The loop stops once the particle dies or after max + 2 ticks, so a particle that
            // outlives max still ends the loop and fails below.
            while (particle.isAlive() && ticks <= max + 1) {
                particle.tick();
                ticks++;
            }
            assertFalse(particle.isAlive(), type + " still alive after " + ticks);
            // ticks includes the tick that killed it, so ticks - 1 is the lifetime; a spark with
            // 35 dies on tick 36.
            assertTrue(ticks - 1 >= min && ticks - 1 <= max, type + " lived " + (ticks - 1));
        }
    }

    /**
     * The raw provider gets the type cast to ParticleOptions, which holds for types that are their
     * own options, such as SimpleParticleType.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private Particle create(StandInLoader loader, ParticleType<?> type) {
        ParticleEngine.SpriteParticleRegistration registration = loader.getParticleProviders().get(type);
        ParticleProvider provider = registration.create(SPRITES);
        // Spawned at (0, 80, 0) with velocity (0, 0.1, 0).
        return provider.createParticle((ParticleOptions) type, level, 0, 80, 0, 0, 0.1, 0);
    }
}

// Stand-in for Minecraft: net.minecraft.Util (assorted helpers), written from the mod's calls (not Minecraft's code).
package net.minecraft;

import java.util.List;

import com.mojang.datafixers.DSL;
import com.mojang.datafixers.types.Type;
import net.minecraft.util.RandomSource;

public class Util {
    public static <T> T getRandom(T[] values, RandomSource random) {
        return values[random.nextInt(values.length)];
    }

    public static <T> T getRandom(List<T> values, RandomSource random) {
        return values.get(random.nextInt(values.size()));
    }

    // there is no data fixer here, so no type: null (as for a type the fixer does not know)
    public static Type<?> fetchChoiceType(DSL.TypeReference reference, String name) {
        return null;
    }
}

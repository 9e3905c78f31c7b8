// Stand-in for Minecraft: net.minecraft.world.level.block.state.properties.BooleanProperty, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.level.block.state.properties;

import java.util.List;

public class BooleanProperty extends Property<Boolean> {
    private static final List<Boolean> VALUES = List.of(true, false);

    protected BooleanProperty(String name) {
        super(name, Boolean.class);
    }

    public static BooleanProperty create(String name) {
        return new BooleanProperty(name);
    }

    @Override
    public List<Boolean> getPossibleValues() {
        return VALUES;
    }
}

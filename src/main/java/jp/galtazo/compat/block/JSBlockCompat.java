package jp.galtazo.compat.block;

import java.lang.reflect.Method;

import jp.galtazo.compat.tree.JSTreeGrowers;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.FallingBlock;
import net.minecraft.world.level.block.FenceGateBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.block.state.properties.WoodType;

public class JSBlockCompat {
  // ─── Sapling ────────────────────────────────────────────────

  /** Builds a sapling using the tree grower registered for woodName. */
  public static Block sapling(String woodName, BlockBehaviour.Properties p) {
    // The grower is looked up once, when the block is built, not when the sapling grows. Both
    // sapling kinds resolve woodName the same way.
    return new JSSapling(JSTreeGrowers.byName(woodName), p);
  }

  public static Block semiAquaticSapling(String woodName, BlockBehaviour.Properties p) {
    return new JSSemiAquaticSapling(JSTreeGrowers.byName(woodName), p);
  }

  // ─── FallingBlock ───────────────────────────────────────────

  /** Falling block whose dust particles use the given packed RGB color. */
  public static FallingBlock coloredFalling(int color, BlockBehaviour.Properties p) {
    // Anonymous subclass: the captured color is returned for every state and position, so all
    // blocks from one call share a single color.
    return new FallingBlock(p) {
      @Override
      public int m_6248_(BlockState state, BlockGetter level, BlockPos pos) {
        return color;
      }
    };
  }

  // ─── Properties ─────────────────────────────────────────────

  public static BlockBehaviour.Properties copy(Block block) {
    return BlockBehaviour.Properties.m_60926_(block);
  }

  // ─── Block Helpers ──────────────────────────────────────────

  public static Block shortGrass() {
    return Blocks.f_50034_;
  }

  // ─── Block Sets ─────────────────────────────────────────────

  public static BlockSetType copperBlockSet() {
    return BlockSetType.f_271132_;
  }

  /** Block set that can always be opened by hand. */
  public static BlockSetType blockSetType(String name, SoundType soundType,
      SoundEvent doorClose, SoundEvent doorOpen,
      SoundEvent trapdoorClose, SoundEvent trapdoorOpen,
      SoundEvent pressurePlateOff, SoundEvent pressurePlateOn,
      SoundEvent buttonOff, SoundEvent buttonOn) {
    // The second argument is fixed to true, which makes every set built here hand-openable. The
    // sound arguments pass through in parameter order.
    return new BlockSetType(name, true, soundType, doorClose, doorOpen,
        trapdoorClose, trapdoorOpen, pressurePlateOff, pressurePlateOn,
        buttonOff, buttonOn);
  }

  // ─── Fence Gate ─────────────────────────────────────────────

  public static net.minecraft.world.level.block.FenceGateBlock fenceGate(
      BlockBehaviour.Properties p, WoodType woodType) {
    return new net.minecraft.world.level.block.FenceGateBlock(p, woodType);
  }

  // ─── Flammability ───────────────────────────────────────────

  /**
   * setFlammable on the fire block is not accessible, so it is invoked via reflection;
   * failures are ignored.
   */
  public static void setFlammable(Block block, int encouragement, int flammability) {
    try {
      // getDeclaredMethod searches only the fire block's own runtime class, not its superclasses.
      // The lookup and setAccessible repeat on every call. Any reflective failure is swallowed,
      // including exceptions thrown inside setFlammable, which arrive wrapped in
      // InvocationTargetException. When that happens the call has no effect and reports nothing.
      // At runtime the method carries its SRG name (m_53444_, setFlammable), as the other members here.
      java.lang.reflect.Method m = Blocks.f_50083_.getClass()
          .getDeclaredMethod("m_53444_", Block.class, int.class, int.class);
      m.setAccessible(true);
      m.invoke(Blocks.f_50083_, block, encouragement, flammability);
    } catch (ReflectiveOperationException ignored) {
    }
  }
}

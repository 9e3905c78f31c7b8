package jp.galtazo.server.block.obj.machine;

/**
 * The machine block under its older package name. The behaviour lives in
 * {@link jp.galtazo.server.block.obj.entity.GenericMachine}; this name is kept for the blocks that
 * import it from here.
 */
public abstract class GenericMachine extends jp.galtazo.server.block.obj.entity.GenericMachine {
    protected GenericMachine(Properties properties) {
        super(properties);
    }
}

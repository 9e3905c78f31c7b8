package jp.galtazo.server.block.obj.fence;

/**
 * Which wires a pole's attachment point takes: those of the upper run, of the lower run, or both.
 */
public enum AttachmentType {
    TOP,
    BOTTOM,
    BOTH
}

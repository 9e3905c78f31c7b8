/*
 * Answers whether a char is allowed by delegating to SharedConstants.m_136188_.
 */
package jp.galtazo.compat;

import net.minecraft.SharedConstants;

public class JSText {
    public static boolean isAllowedChatCharacter(char c) {
        return SharedConstants.m_136188_(c);
    }

}

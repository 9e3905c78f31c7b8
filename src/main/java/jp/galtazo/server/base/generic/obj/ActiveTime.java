/*
 * Decides whether a creature type is active at a given time of day. Four constants test their
 * stored start and end ticks through JSUtils.isTimeBetween, while CREPUSCULAR, CATHEMERAL and
 * ULTRADIAN use their own rules in isActiveNow.
 */
package jp.galtazo.server.base.generic.obj;

import jp.galtazo.server.base.generic.util.JSUtils;

public enum ActiveTime {
    DIURNAL(23000, 13000),
    NOCTURNAL(13000, 23000),
    CREPUSCULAR(0, 0),
    MATUTINAL(23000, 6000),
    VESPERTINE(11000, 15000),
    CATHEMERAL(0, 24000),
    ULTRADIAN(0, 0);

    private final long activeTimeStart;
    private final long activeTimeEnd;

    ActiveTime(long activeTimeStart, long activeTimeEnd) {
        this.activeTimeStart = activeTimeStart;
        this.activeTimeEnd = activeTimeEnd;
    }

    public boolean isActiveNow(long timeOfDay) {
        switch (this) {
            case CREPUSCULAR:
                return JSUtils.isTimeBetween(timeOfDay, 20500, 500) || JSUtils.isTimeBetween(timeOfDay, 11500, 14500);
            case CATHEMERAL:
                return true;
            case ULTRADIAN: {
                // Repeats every 4000 ticks, and only the first 1000 are active: 4500 gives 500,
                // which is active, and 5500 gives 1500, which is not.
                long ultradianDayTime = timeOfDay % 4000L;
                return ultradianDayTime < 1000;
            }
            default:
                return JSUtils.isTimeBetween(timeOfDay, activeTimeStart, activeTimeEnd);
        }
    }
}

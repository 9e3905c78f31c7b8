package jp.galtazo.server.generic.obj;

import jp.galtazo.server.generic.util.JSUtils;

public enum ActiveTime {
    DIURNAL(23000L, 13000L),
    NOCTURNAL(13000L, 23000L),
    CREPUSCULAR(0, 0), // Special case: handled as custom logic
    MATUTINAL(23000L, 6000L),
    VESPERTINE(11000L, 15000L),
    CATHEMERAL(0, 24000L), // Always active, handled as a special case
    ULTRADIAN(0, 0); // Cycle of rest pattern, handled as a special case

    private final long activeTimeStart;
    private final long activeTimeEnd;

    ActiveTime(long activeTimeStart, long activeTimeEnd) {
        this.activeTimeStart = activeTimeStart;
        this.activeTimeEnd = activeTimeEnd;
    }

    public boolean isActiveNow(long time) {
        boolean isNowActive;
        switch (this) {
            case CREPUSCULAR -> isNowActive = JSUtils.isTimeBetween(time, 20500, 500) || JSUtils.isTimeBetween(time, 11500, 14500);
            case CATHEMERAL -> isNowActive = true; // always active

            // Active during the first 1000 ticks of every 4000-tick cycle
            case ULTRADIAN -> {
                long cyclePeriodInTicks = 4000;

                long currentPhase = time % cyclePeriodInTicks;

                isNowActive = (currentPhase < 1000);
            }
            default -> isNowActive = JSUtils.isTimeBetween(time, activeTimeStart, activeTimeEnd);
        }

        return isNowActive;
    }
}

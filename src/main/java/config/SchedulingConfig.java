/*
 * Maps each delivery priority to its settings and computes retry delays from them.
 */
package config;

import java.util.Map;

import priorities.DeliveryPriority;

public final class SchedulingConfig {
    public final Map<DeliveryPriority, PriorityConfig> configs;

    public SchedulingConfig(Map<DeliveryPriority, PriorityConfig> configs) {
        this.configs = configs;
    }

    /**
     * The base delay doubles with each attempt after the first, the backend's next request time
     * is waited for when later, and the result never passes the priority's longest delay.
     */
    public long delayFor(DeliveryPriority priority, long nextRequestMs, int attemptNumber) {
        PriorityConfig config = configs.get(priority);
        // The shift is capped at 20 doublings. For example, delta 30000 at attempt 3 gives 30000
        // << 2 = 120000.
        long backoff = config.delta << Math.min(Math.max(attemptNumber - 1, 0), 20);
        long untilNextRequest = nextRequestMs - System.currentTimeMillis();
        // A next request time already in the past gives a negative wait, so backoff wins. For
        // example, backoff 120000 against 200000 until the next request yields 200000 unless the
        // cap is lower.
        return Math.min(Math.max(backoff, untilNextRequest), config.maxAllowedDelay);
    }
}

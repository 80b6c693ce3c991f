/*
 * Immutable settings for one priority. SchedulingConfig reads delta as the base backoff and
 * maxAllowedDelay as its cap, both in milliseconds.
 */
package config;

import java.util.Set;

/**
 * A priority's base delay, its longest delay and the job flags it needs.
 */
public final class PriorityConfig {
    public final long delta;
    public final long maxAllowedDelay;
    public final Set<JobFlag> flags;

    public PriorityConfig(long delta, long maxAllowedDelay, Set<JobFlag> flags) {
        this.delta = delta;
        this.maxAllowedDelay = maxAllowedDelay;
        this.flags = flags;
    }
}

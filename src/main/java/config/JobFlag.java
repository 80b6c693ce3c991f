/*
 * Conditions that a priority's configuration can require of a job.
 */
package config;

public enum JobFlag {
    NETWORK_UNMETERED,
    DEVICE_CHARGING,
    DEVICE_IDLE
}

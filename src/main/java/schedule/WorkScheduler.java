/*
 * Schedules an upload for a delivery context, given the attempt number and a force flag.
 */
package schedule;

import transport.DeliveryContext;

public interface WorkScheduler {
    void scheduleUpload(DeliveryContext context, int attemptNumber, boolean force);
}

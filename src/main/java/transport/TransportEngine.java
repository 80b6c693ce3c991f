/*
 * Groups the transport's collaborators, each given once at construction: an event clock, an uptime
 * clock, the upload scheduler, the uploader with its event and metrics stores, and a message
 * channel used as the initializer. It adds no behavior of its own, and each part is reached
 * through its public final field.
 */
package transport;

import clock.EventClock;

import messaging.MessageChannel;

import schedule.WorkScheduler;

import scheduling.Uploader;

import timing.UptimeClock;

/**
 * The event transport: its clocks, upload scheduler, uploader and initializer.
 */
public final class TransportEngine {
    public final EventClock eventClock;
    public final UptimeClock uptimeClock;
    public final WorkScheduler scheduler;
    public final Uploader uploader;
    public final MessageChannel initializer;

    public TransportEngine(EventClock eventClock, UptimeClock uptimeClock, WorkScheduler scheduler, Uploader uploader, MessageChannel initializer) {
        this.eventClock = eventClock;
        this.uptimeClock = uptimeClock;
        this.scheduler = scheduler;
        this.uploader = uploader;
        this.initializer = initializer;
    }
}

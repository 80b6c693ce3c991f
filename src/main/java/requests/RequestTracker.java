/*
 * active is final and starts empty; only its contents change.
 */
package requests;

import collections.SimpleMap;

/**
 * The requests in flight, by key.
 */
public final class RequestTracker {
    public final SimpleMap active = new SimpleMap();
}

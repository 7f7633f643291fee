/*
 * Relays every posted event to current subscribers through one hot subject, and each listener sees
 * only events of the class it asks for.
 */
package com.garnofen.mvvm;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class RxBus {

    private PublishSubject<Event> subject = PublishSubject.create();

    public void post(Event event) {
        subject.onNext(event);
    }

    public <E extends Event> Observable<E> ofType(Class<E> eventName) {
        if (Event.class.isAssignableFrom(eventName)) {
            // Subjects emit only to existing subscribers, so an event posted before ofType is
            // subscribed never reaches that listener.
            return subject.ofType(eventName);
        } else {
            throw new IllegalArgumentException("RxBus event listener type must be extend "
                    + Event.class.getCanonicalName());
        }
    }

}

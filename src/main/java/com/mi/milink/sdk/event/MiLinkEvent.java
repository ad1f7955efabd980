package com.mi.milink.sdk.event;

/** The events of the long connection, on its event bus. */
public final class MiLinkEvent {
    /**
     * Only holds the event classes.
     */
    private MiLinkEvent() {
    }

    /** What the app asks of the connection. */
    public static class ClientActionEvent {
        public enum EventType {
            ClientRequestCheckConnection, ClientRequestLogin, ClientRequestLogoff, ClientNotSameUserLogin
        }

        /**
         * Final, so an event's type cannot change once the event is made.
         */
        public final EventType eventType;

        /**
         * The type is not checked, so a null type is kept as given.
         */
        public ClientActionEvent(EventType eventType) {
            this.eventType = eventType;
        }
    }

    /** What the system tells the connection. */
    public static class SystemNotificationEvent {
        public enum EventType {
            AlarmArrived
        }

        public final EventType eventType;

        public SystemNotificationEvent(EventType eventType) {
            this.eventType = eventType;
        }
    }
}

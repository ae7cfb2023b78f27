/*
 * Analytics log message: fields 1 primaryId and 2 secondaryId (strings), 3 sequence (int32).
 */
package unnamed;

/**
 * Holds the three fields of an analytics log message. The static setters write straight into the
 * given message, and newBuilder wraps a template message in a ProtoBuilder.
 */
public final class AnalyticsProto extends ProtoMessage {
    static final String[] FIELDS = {"primaryId", "secondaryId", "sequence"};
    /**
     * Both ids start as empty strings rather than null, so an unset id is never null.
     */
    public String primaryId = "";
    public String secondaryId = "";
    public int sequence;

    public static ProtoBuilder newBuilder(AnalyticsProto template) {
        return new ProtoBuilder(template);
    }

    public static void setPrimaryId(AnalyticsProto message, String id) {
        message.primaryId = id;
    }

    public static void setSecondaryId(AnalyticsProto message, String id) {
        message.secondaryId = id;
    }

    public static void setSequence(AnalyticsProto message, int sequence) {
        message.sequence = sequence;
    }
}

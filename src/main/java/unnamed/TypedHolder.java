/*
 * Provides one multi-purpose holder whose two Object slots and int counter take a different
 * meaning depending on which constructor built it and the kind code it stored. Depending on that
 * setup it acts as a framework MediaDrm wrapper, a transport-stream timestamp seeker, a byte-array
 * pool, a weighted map, a key/value pair builder, a string splitter, a preference reader, a
 * bounded scored queue, an 8-byte keystream decryptor, or a dispatcher of media load events to
 * listeners. Each method casts the slots to the types its constructor stored, so calling a method
 * on a holder built for another role fails with a ClassCastException. Mutable state lives only in
 * the slots and counter, and some roles guard it with synchronized methods or a lock object.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.media.DeniedByServerException;
import android.media.MediaCrypto;
import android.media.MediaCryptoException;
import android.media.MediaDrm;
import android.media.NotProvisionedException;
import android.media.ResourceBusyException;
import android.media.UnsupportedSchemeException;
import android.media.metrics.LogSessionId;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.widget.ImageView;

import androidx.media3.decoder.CryptoConfig;

import com.google.android.gms.common.internal.Preconditions;

import expo.modules.kotlin.sharedobjects.SharedObject;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Pair;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * toString and handleEvent switch on kind to choose behavior, while every other method relies on
 * the caller using the constructor that matches it.
 */
public class TypedHolder implements DrmBackend, StreamTimestampSeeker, TimestampSeeker, ResultCallback, KeystreamCipher, DecoderSupport, EventHandler {

    public static final FlagGuard DEFAULT_GUARD = new FlagGuard(24);
    /**
     * Supplies the order for the size-sorted pool list that addToCache searches and inserts into
     * with a binary search.
     */
    public static final SizeComparator byteComparator = new SizeComparator(2);
    /**
     * Set once by each constructor and read only by toString and handleEvent to pick a branch.
     */
    public int kind;
    /**
     * Holds the role's main object: a MediaDrm scheme UUID, a pair array, a SparseArray, a lock,
     * an ImageView, a cached keystream block, a key, and so on.
     */
    public Object primary;
    public Object secondary;
    /**
     * Reused per role as a pair count, a byte total, a cursor index, a stream PID, a reference
     * count, a weight sum, a type code or a block index.
     */
    public int counter;

    /**
     * Kind 21 gives a lock and queue for enqueue and removeDuplicate, kind 27 an eight-slot array
     * (four key/value pairs), kind 29 a SparseArray with cursor -1 meaning no search yet, and any
     * other kind the two-list byte pool with a zero byte total.
     */
    public TypedHolder(char unusedTag, int kind) {
        this.kind = kind;
        switch (kind) {
            case 21:
                this.primary = new Object();
                this.secondary = new LinkedList();
                return;
            case 27:
                // same state as TypedHolder(4, 27)
                this.primary = new Object[8];
                this.counter = 0;
                return;
            case 29:
                this.secondary = NoOpCallbacks.NO_OP;
                this.primary = new SparseArray();
                this.counter = -1;
                return;
            default:
                this.primary = new ArrayList();
                this.secondary = new ArrayList(64);
                this.counter = 0;
                return;
        }
    }

    /**
     * Each row's start offset goes into the secondary int array and that row is filled through
     * TableBuilder using counter and the primary int array. Rows are 1080 ints apart, so row 2
     * starts at 2160.
     */
    public static void fillTable(TypedHolder holder, TableWriter writer) {
        int length = ((int[]) holder.secondary).length;
        int offset = 0;
        for (int row = 0; row < length; row++) {
            ((int[]) holder.secondary)[row] = offset;
            TableBuilder.fillRow(holder.counter, (int[]) holder.primary, offset, writer);
            offset += 1080;
        }
    }

    /**
     * Wraps a single-character matcher in a kind-21 KindAdapter and uses it as the split strategy.
     */
    public static TypedHolder ofChar(char separator) {
        SingleCharMatcher matcher = new SingleCharMatcher(separator, 0);
        return new TypedHolder((SplitStrategy) new KindAdapter(21, matcher));
    }

    /**
     * An empty separator fails the argument check. A one-character separator takes the faster
     * character path, and a longer one uses SeparatorStrategy; "," goes through ofChar while ", "
     * does not.
     */
    public static TypedHolder ofSeparator(String separator) {
        Preconditions.checkArgument(separator.length() != 0, "The separator may not be the empty string.");
        if (separator.length() != 1) {
            return new TypedHolder(new SeparatorStrategy(separator, 3));
        }
        return ofChar(separator.charAt(0));
    }

    /**
     * Stores the key in primary, the default in secondary and type code 1 in counter, which
     * readPreference uses to call getBoolean.
     */
    public static TypedHolder ofBoolean(String key, boolean defaultValue) {
        return new TypedHolder(key, Boolean.valueOf(defaultValue), 1, 23);
    }

    /**
     * Type code 2 makes readPreference read a long, falling back to an int stored under the same
     * key.
     */
    public static TypedHolder ofLong(long defaultValue, String key) {
        return new TypedHolder(key, Long.valueOf(defaultValue), 2, 23);
    }

    /**
     * Iterating a CopyOnWriteArrayList walks a snapshot, so a listener added or removed during
     * dispatch cannot break the loop. Each action is handed to MediaUtil.postOrRun with the
     * handler paired with its listener.
     */
    public void notifyListeners(ListenerAction action) {
        Iterator it = ((CopyOnWriteArrayList) this.secondary).iterator();
        while (it.hasNext()) {
            ListenerHandlerPair pair = (ListenerHandlerPair) it.next();
            MediaUtil.postOrRun(pair.handler, new EventRunnable(action, 6, pair.listener));
        }
    }

    /**
     * Data type 1 is fixed here. Only the media time is converted to milliseconds, and the end
     * time is the same -9223372036854775807L value the seekers use as their no-value marker.
     */
    public void notifyLoadCompleted(int trackType, TrackFormat format, int selectionReason, Object selectionData, long mediaTimeUs) {
        MediaLoadInfo loadInfo = new MediaLoadInfo(1, trackType, format, selectionReason, selectionData, MediaUtil.usToMs(mediaTimeUs), -9223372036854775807L);
        notifyListeners(new BoundAction(this, 21, loadInfo));
    }

    /**
     * Returns the value whose key is the largest one not above key, or entry 0 if key is below all
     * keys. counter keeps the last index so nearby lookups move only a few steps; for keys 0, 10,
     * 20 with counter 2 and key 15 it steps back to index 1 and stops. The SparseArray must not be
     * empty.
     */
    public Object valueAtKey(int key) {
        SparseArray spans = (SparseArray) this.primary;
        if (this.counter == -1) {
            this.counter = 0;
        }
        // Walks back while the current entry's key is greater than the requested key.
        while (true) {
            int current = this.counter;
            if (current <= 0 || key >= spans.keyAt(current)) {
                break;
            }
            this.counter--;
        }
        // Then walks forward while the next key is still not above the requested key, so the
        // cursor ends on the last key that is not greater than it.
        while (this.counter < spans.size() - 1 && key >= spans.keyAt(this.counter + 1)) {
            this.counter++;
        }
        return spans.valueAt(this.counter);
    }

    /**
     * Locks on this holder like every other weighted-map method, so the count matches the weight
     * total.
     */
    public synchronized int entryCount() {
        return ((LinkedHashMap) this.secondary).size();
    }

    /**
     * The returned list holds the map's own entry objects rather than copies, in insertion order,
     * sized for the worst case of every entry matching.
     */
    public synchronized ArrayList filterEntries(KeyFilter filter) {
        ArrayList matches = new ArrayList(((LinkedHashMap) this.secondary).entrySet().size());
        for (Map.Entry entry : (Set<Map.Entry>) ((LinkedHashMap) this.secondary).entrySet()) {
            if (filter.apply(entry.getKey())) {
                matches.add(entry);
            }
        }
        return matches;
    }

    /**
     * counter is the sum of KindAdapter.sizeOf over all values now in the map.
     */
    public synchronized int getTotalWeight() {
        return this.counter;
    }

    /**
     * Times are converted from microseconds to milliseconds before listeners see them; the
     * trailing 1 is the only difference from notifyLoadCanceled, which passes 0.
     */
    public void notifyLoadStarted(LoadEventInfo loadEvent, int dataType, int trackType, TrackFormat format, int selectionReason, Object selectionData, long startTimeUs, long endTimeUs) {
        MediaLoadInfo loadInfo = new MediaLoadInfo(dataType, trackType, format, selectionReason, selectionData, MediaUtil.usToMs(startTimeUs), MediaUtil.usToMs(endTimeUs));
        notifyListeners(new LoadEventAction(this, loadEvent, loadInfo, 1));
    }

    public void notifyLoadCanceled(LoadEventInfo loadEvent, int dataType, int trackType, TrackFormat format, int selectionReason, Object selectionData, long startTimeUs, long endTimeUs) {
        MediaLoadInfo loadInfo = new MediaLoadInfo(dataType, trackType, format, selectionReason, selectionData, MediaUtil.usToMs(startTimeUs), MediaUtil.usToMs(endTimeUs));
        notifyListeners(new LoadEventAction(this, loadEvent, loadInfo, 0));
    }

    /**
     * The exception and cancel flag travel with the event so listeners can tell a canceled load
     * from a failed one.
     */
    public void notifyLoadError(LoadEventInfo loadEvent, int dataType, int trackType, TrackFormat format, int selectionReason, Object selectionData, long startTimeUs, long endTimeUs, IOException error, boolean wasCanceled) {
        MediaLoadInfo loadInfo = new MediaLoadInfo(dataType, trackType, format, selectionReason, selectionData, MediaUtil.usToMs(startTimeUs), MediaUtil.usToMs(endTimeUs));
        notifyListeners(new LoadErrorAction(this, loadEvent, loadInfo, error, wasCanceled));
    }

    /**
     * Fills the track fields with -1, null and 0 and both times with the no-value marker for loads
     * not tied to a track.
     */
    public void notifyLoadErrorDefault(LoadEventInfo loadEvent, int dataType, IOException error, boolean wasCanceled) {
        notifyLoadError(loadEvent, dataType, -1, null, 0, null, -9223372036854775807L, -9223372036854775807L, error, wasCanceled);
    }

    /**
     * Attributes are saved on the view before anything is read. Index 1 names a drawable resource
     * used only when the view has none, index 2 a tint list and index 3 a tint mode.
     */
    public void applyImageAttributes(AttributeSet attributeSet, int defStyleAttr) {
        ImageView imageView = (ImageView) this.primary;
        Context context = imageView.getContext();
        int[] styleable = Styleables.IMAGE_VIEW;
        StyledAttributes attributes = StyledAttributes.obtain(context, attributeSet, styleable, defStyleAttr);
        TypedArray typedArray = attributes.typedArray;
        ViewAttributes.saveAttributeData(imageView, imageView.getContext(), styleable, attributeSet, typedArray, defStyleAttr);
        try {
            Drawable drawable = imageView.getDrawable();
            // A resource id of -1 means the attribute was absent, so the view keeps no drawable.
            if (drawable == null) {
                int resourceId = typedArray.getResourceId(1, -1);
                if (resourceId != -1) {
                    drawable = ResourceLoader.getDrawable(imageView.getContext(), resourceId);
                    if (drawable != null) {
                        imageView.setImageDrawable(drawable);
                    }
                }
            }
            if (drawable != null) {
                DrawableFixes.fixDrawable(drawable);
            }
            if (typedArray.hasValue(2)) {
                imageView.setImageTintList(attributes.getColorStateList(2));
            }
            if (typedArray.hasValue(3)) {
                imageView.setImageTintMode(DrawableFixes.parseTintMode(typedArray.getInt(3, -1), null));
            }
        } finally {
            attributes.recycle();
        }
    }

    /**
     * retryCount is passed through to the action unchanged.
     */
    public void notifyUpstreamDiscarded(LoadEventInfo loadEvent, int dataType, int trackType, TrackFormat format, int selectionReason, Object selectionData, long startTimeUs, long endTimeUs, int retryCount) {
        MediaLoadInfo loadInfo = new MediaLoadInfo(dataType, trackType, format, selectionReason, selectionData, MediaUtil.usToMs(startTimeUs), MediaUtil.usToMs(endTimeUs));
        notifyListeners(new LoadStartAction(this, loadEvent, loadInfo, retryCount));
    }

    /**
     * primary stores pairs flat as key, value, key, value, with counter pairs used. With counter 3
     * and length 8 the next pair needs 8 slots and fits; with counter 4 it needs 10, so the array
     * is copied to the size CapacityMath.expandedCapacity returns.
     */
    public TypedHolder appendEntry(Object key, Object value) {
        int required = (this.counter + 1) * 2;
        Object[] entries = (Object[]) this.primary;
        if (required > entries.length) {
            this.primary = Arrays.copyOf(entries, CapacityMath.expandedCapacity(entries.length, required));
        }
        // The null check runs after any growth, so a rejected pair can leave a larger array behind
        // but never changes counter or the stored pairs.
        EntryChecks.checkEntryNotNull(key, value);
        Object[] grown = (Object[]) this.primary;
        int size = this.counter;
        int index = size * 2;
        grown[index] = key;
        grown[index + 1] = value;
        this.counter = size + 1;
        return this;
    }

    /**
     * Removing before putting moves the key to the end of the map's insertion order. The old
     * value's weight is subtracted before the new value's weight is added, so counter stays the
     * sum over current values.
     */
    public synchronized void replaceEntry(Object key, Object value) {
        Object removed = ((LinkedHashMap) this.secondary).remove(key);
        this.counter -= removed == null ? 0 : ((KindAdapter) this.primary).sizeOf(removed);
        ((LinkedHashMap) this.secondary).put(key, value);
        this.counter += ((KindAdapter) this.primary).sizeOf(value);
    }

    /**
     * For a Collection the array is grown once to fit all new pairs; other Iterables grow pair by
     * pair inside appendEntry. Every element must be a Map.Entry.
     */
    public TypedHolder appendAll(Iterable entries) {
        if (entries instanceof Collection) {
            int required = (((Collection) entries).size() + this.counter) * 2;
            Object[] current = (Object[]) this.primary;
            if (required > current.length) {
                this.primary = Arrays.copyOf(current, CapacityMath.expandedCapacity(current.length, required));
            }
        }
        for (Map.Entry entry : (Iterable<Map.Entry>) entries) {
            appendEntry(entry.getKey(), entry.getValue());
        }
        return this;
    }

    /**
     * Returns null when the key is absent and leaves the weight unchanged in that case.
     */
    public synchronized Object removeEntry(Object key) {
        Object removed = ((LinkedHashMap) this.secondary).remove(key);
        this.counter -= removed == null ? 0 : ((KindAdapter) this.primary).sizeOf(removed);
        return removed;
    }

    /**
     * Collects the removed values in iteration order and subtracts each one's weight.
     */
    public synchronized ArrayList removeMatching(KeyFilter matcher) {
        ArrayList removedValues = new ArrayList();
        Iterator it = ((LinkedHashMap) this.secondary).entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            if (matcher.apply(entry.getKey())) {
                removedValues.add(entry.getValue());
                int weight = this.counter;
                Object value = entry.getValue();
                this.counter = weight - (value == null ? 0 : ((KindAdapter) this.primary).sizeOf(value));
                // Removing through the iterator keeps the entry-set walk valid; removing from the
                // map directly would throw ConcurrentModificationException.
                it.remove();
            }
        }
        return removedValues;
    }

    /**
     * The strategy's iterator gets this holder, whose CharFilter.NONE primary and
     * Integer.MAX_VALUE counter were set by the SplitStrategy constructor.
     */
    public List splitToList(CharSequence sequence) {
        // Fails fast with a NullPointerException for a null sequence before any splitting starts.
        sequence.getClass();
        Iterator parts = ((SplitStrategy) this.secondary).iterator(this, sequence);
        ArrayList result = new ArrayList();
        while (parts.hasNext()) {
            result.add((String) parts.next());
        }
        return Collections.unmodifiableList(result);
    }

    /**
     * Looks up the pair stored under a SharedObjectKey for id and returns its u component, or null
     * when nothing is registered.
     */
    public SharedObject getSharedObject(int id) {
        synchronized (this) {
            Pair pair = (Pair) ((LinkedHashMap) this.secondary).get(new SharedObjectKey(id));
            if (pair != null) {
                return (SharedObject) pair.getFirst();
            }
            return null;
        }
    }

    /**
     * Requires a holder built with a MediaPeriodKey; the getClass call throws at once if it is
     * null. Data type 1 and selection reason 3 are fixed.
     */
    public void notifyReadDone(long startTimeUs, long endTimeUs, int trackType) {
        MediaLoadInfo loadInfo = new MediaLoadInfo(1, trackType, null, 3, null, MediaUtil.usToMs(startTimeUs), MediaUtil.usToMs(endTimeUs));
        MediaPeriodKey periodKey = (MediaPeriodKey) this.primary;
        periodKey.getClass();
        notifyListeners(new PeriodAction(6, this, periodKey, loadInfo));
    }

    /**
     * Counter 2 yields 2048 and 3 yields 512; any other value yields 0.
     */
    public int getMaxInputSize() {
        int mode = this.counter;
        if (mode != 2) {
            return mode != 3 ? 0 : 512;
        }
        return 2048;
    }

    /**
     * Same cursor search as valueAtKey: returns the value for the largest key not above key, and
     * moves counter to that index.
     */
    public Object valueAtOrBefore(int key) {
        SparseArray spans = (SparseArray) this.primary;
        if (this.counter == -1) {
            this.counter = 0;
        }
        while (true) {
            int current = this.counter;
            if (current <= 0 || key >= spans.keyAt(current)) {
                break;
            }
            this.counter--;
        }
        while (this.counter < spans.size() - 1 && key >= spans.keyAt(this.counter + 1)) {
            this.counter++;
        }
        return spans.valueAt(this.counter);
    }

    /**
     * Wraps the caller's listener in a bridge that MediaDrm calls back with its framework events.
     */
    @Override
    public void setOnEventListener(DrmEventListener listener) {
        ((MediaDrm) this.secondary).setOnEventListener(new DrmEventBridge(this, listener));
    }

    /**
     * Same flat pair layout as appendEntry, but it grows with CapacityMath.expandedCapacity and returns
     * nothing; for counter 2 it needs 6 slots.
     */
    public void appendPair(Object key, Object value) {
        int entryCount = this.counter + 1;
        Object[] entries = (Object[]) this.primary;
        int length = entries.length;
        int required = entryCount + entryCount;
        if (required > length) {
            this.primary = Arrays.copyOf(entries, CapacityMath.expandedCapacity(length, required));
        }
        EntryChecks.checkEntryNotNull(key, value);
        Object[] grown = (Object[]) this.primary;
        int size = this.counter;
        int index = size + size;
        grown[index] = key;
        grown[index + 1] = value;
        this.counter = size + 1;
    }

    @Override
    public Map queryKeyStatus(byte[] sessionId) {
        return ((MediaDrm) this.secondary).queryKeyStatus(sessionId);
    }

    /**
     * Scans the pool list in comparator order and takes the first buffer at least minSize long,
     * removing it from both lists and subtracting its length from the byte total. When none fits,
     * a new array is returned and the pool is untouched.
     */
    public synchronized byte[] takeBuffer(int minSize) {
        int index = 0;
        while (true) {
            ArrayList buffersBySize = (ArrayList) this.secondary;
            if (index >= buffersBySize.size()) {
                return new byte[minSize];
            }
            byte[] buffer = (byte[]) buffersBySize.get(index);
            int length = buffer.length;
            if (length >= minSize) {
                this.counter -= length;
                buffersBySize.remove(index);
                ((ArrayList) this.primary).remove(buffer);
                return buffer;
            }
            index++;
        }
    }

    /**
     * Peeks up to 112800 bytes (600 packets of 188) from the current position without consuming
     * them, then scans packets for PCR values on the PID in counter.
     */
    @Override
    public SeekResult getSeekPoint(PacketInput input, long targetTimestamp) {
        long position = input.getPosition();
        // Near the end of the input the window shrinks to the bytes that remain.
        int bytesToSearch = (int) Math.min(112800L, input.getLength() - position);
        ParsableBuffer buffer = (ParsableBuffer) this.secondary;
        buffer.reset(bytesToSearch);
        input.peekFully(buffer.data, 0, bytesToSearch);
        int limit = buffer.limit;
        long lastPacketEnd = -1;
        long lastPcrPosition = -1;
        long lastPcrTime = -9223372036854775807L;
        // Stops when fewer than one full packet remains in the window.
        while (buffer.bytesLeft() >= 188) {
            byte[] data = buffer.data;
            int syncIndex = buffer.position;
            // 71 (0x47) marks the start of a 188-byte transport stream packet
            while (syncIndex < limit && data[syncIndex] != 71) {
                syncIndex++;
            }
            int packetEnd = syncIndex + 188;
            // A sync byte found too late to hold a whole packet ends the scan.
            if (packetEnd > limit) {
                break;
            }
            long pcr = SharedHelpers.readPcrFromPacket(buffer, syncIndex, this.counter);
            if (pcr != -9223372036854775807L) {
                long pcrTime = ((PtsAdjuster) this.primary).adjustTsTimestamp(pcr);
                // With no earlier PCR the result carries this timestamp at the window start with
                // type -1; otherwise it points at the packet holding the previous PCR.
                if (pcrTime > targetTimestamp) {
                    if (lastPcrTime == -9223372036854775807L) {
                        return new SeekResult(pcrTime, position, -1);
                    }
                    return new SeekResult(-9223372036854775807L, position + lastPcrPosition, 0);
                }
                lastPcrTime = pcrTime;
                // A PCR less than 100000 below the target is close enough, so this packet's offset
                // is returned.
                if (100000 + lastPcrTime > targetTimestamp) {
                    return new SeekResult(-9223372036854775807L, position + syncIndex, 0);
                }
                lastPcrPosition = syncIndex;
            }
            buffer.setPosition(packetEnd);
            lastPacketEnd = packetEnd;
        }
        // Returns type -2 with the last PCR and the offset just past the last packet scanned, or a
        // fixed result when the window holds no PCR.
        return lastPcrTime != -9223372036854775807L ? new SeekResult(lastPcrTime, position + lastPacketEnd, -2) : SeekResult.NO_TIMESTAMP_IN_RANGE;
    }

    /**
     * Points the search buffer at an empty array so the large peek buffer is not kept between
     * seeks.
     */
    @Override
    public void resetBuffer() {
        ((ParsableBuffer) this.secondary).resetData(0, MediaUtil.EMPTY_BYTE_ARRAY);
    }

    /**
     * Pre-sizes the pair array from the set's size before adding each entry through appendPair.
     */
    public void appendSet(Set entries) {
        if (entries != null) {
            int size = this.counter + entries.size();
            Object[] current = (Object[]) this.primary;
            int length = current.length;
            int required = size + size;
            if (required > length) {
                this.primary = Arrays.copyOf(current, CapacityMath.expandedCapacity(length, required));
            }
        }
        Iterator it = entries.iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            appendPair(entry.getKey(), entry.getValue());
        }
    }

    /**
     * Copies the framework request's default URL and payload into a library-level object.
     */
    @Override
    public ProvisionRequestInfo getProvisionRequest() {
        MediaDrm.ProvisionRequest provisionRequest = ((MediaDrm) this.secondary).getProvisionRequest();
        return new ProvisionRequestInfo(provisionRequest.getDefaultUrl(), provisionRequest.getData());
    }

    /**
     * Holds the same lock as enqueue and removes at most one other queued item, skipping the item
     * equal to the argument. The settings snapshot decides whether signature or altSignature is
     * compared, and the alternate branch also needs dedup not to be disabled.
     */
    public void removeDuplicate(ScoredItem item) {
        synchronized (this.primary) {
            Iterator it = ((LinkedList) this.secondary).iterator();
            while (it.hasNext()) {
                ScoredItem other = (ScoredItem) it.next();
                ServiceRegistry registry = ServiceRegistry.INSTANCE;
                if (!registry.settings.snapshot().isAltDedupEnabled()) {
                    if (!item.equals(other) && other.signature.equals(item.signature)) {
                        it.remove();
                        return;
                    }
                } else if (!registry.settings.snapshot().isDedupDisabled() && !item.equals(other) && other.altSignature.equals(item.altSignature)) {
                    it.remove();
                    return;
                }
            }
        }
    }

    /**
     * Reapplies the stored tint to the current drawable using the view's drawable state; with no
     * drawable or no TintInfo only the drawable fix runs.
     */
    public void applyDrawableTint() {
        ImageView imageView = (ImageView) this.primary;
        Drawable drawable = imageView.getDrawable();
        if (drawable != null) {
            DrawableFixes.fixDrawable(drawable);
        }
        if (drawable == null || this.secondary == null) {
            return;
        }
        TintApplier.apply(drawable, (TintInfo) this.secondary, imageView.getDrawableState());
    }

    /**
     * Null buffers and buffers over 4096 bytes are ignored. Others go to the end of the
     * insertion-order list and into the sorted list, and their length joins the byte total.
     */
    public void addToCache(byte[] buffer) {
        synchronized (this) {
            if (buffer == null) {
                return;
            }
            int length = buffer.length;
            if (length > 4096) {
                return;
            }
            ((ArrayList) this.primary).add(buffer);
            ArrayList buffersBySize = (ArrayList) this.secondary;
            // binarySearch returns -(insertionPoint + 1) when no equal element is found, so a
            // result of -3 inserts at index 2.
            int binarySearch = Collections.binarySearch(buffersBySize, buffer, byteComparator);
            buffersBySize.add(binarySearch < 0 ? -(binarySearch + 1) : binarySearch, buffer);
            this.counter += length;
            synchronized (this) {
                // evict the oldest buffers until the pool is back under its limit
                while (this.counter > 4096) {
                    byte[] oldest = (byte[]) ((ArrayList) this.primary).remove(0);
                    ((ArrayList) this.secondary).remove(oldest);
                    this.counter -= oldest.length;
                }
            }
        }
    }

    @Override
    public KeystreamCipher createCopy() {
        return new TypedHolder((KeystreamSource) this.secondary);
    }

    /**
     * Builds with duplicate checking, so a recorded duplicate key throws instead of returning a
     * map.
     */
    public CompactMap build() {
        return buildInternal(true);
    }

    /**
     * Keystream blocks are 8 bytes, so index 19 lies in block 2 at offset 3. The block is
     * regenerated only when the block index differs from the cached one in counter, so sequential
     * reads refill once every eight bytes.
     */
    @Override
    public byte getByteAt(ByteSequence source, int index) {
        byte[] block = (byte[]) this.primary;
        int blockIndex = index >>> 3;
        if (blockIndex != this.counter) {
            ((KeystreamSource) this.secondary).fillBlock(blockIndex, block);
            this.counter = blockIndex;
        }
        // XORs the source byte with the matching keystream byte; the shifts only keep the result
        // in byte range.
        return (byte) ((source.byteAt(index) ^ block[index % 8]) << 24 >> 24);
    }

    /**
     * Holds the queue lock for the whole update. Once 10 items are queued it logs and drops the
     * head, so the queue never exceeds 10 after the add.
     */
    public void enqueue(ScoredItem item) {
        synchronized (this.primary) {
            LinkedList queue = (LinkedList) this.secondary;
            if (queue.size() >= 10) {
                AdLog.report("Queue is full, current size = " + queue.size());
                queue.remove(0);
            }
            // Orders come from counter and increase by one per call under the lock.
            int order = this.counter;
            this.counter = order + 1;
            item.order = order;
            synchronized (item.lock) {
                int count = item.count;
                int itemOrder = item.order;
                int score = item.orderFactor;
                // Unless the score is fixed, score is order times orderFactor plus count times
                // countFactor; order 3, orderFactor 2, count 5, countFactor 4 gives 26. highScore
                // only ever rises.
                if (!item.fixedScore) {
                    score = itemOrder * score + count * item.countFactor;
                }
                if (score > item.highScore) {
                    item.highScore = score;
                }
            }
            queue.add(item);
        }
    }

    /**
     * Below API 27 the ClearKey UUID is swapped for the common PSSH UUID, the same substitution
     * the constructor makes when it creates the MediaDrm.
     */
    @Override
    public CryptoConfig createCryptoConfig(byte[] sessionId) {
        UUID uuid = (UUID) this.primary;
        UUID cryptoUuid = uuid;
        if (Build.VERSION.SDK_INT < 27) {
            if (Objects.equals(uuid, DrmUuids.CLEARKEY)) {
                cryptoUuid = DrmUuids.COMMON_PSSH;
            }
        }
        return new DrmCryptoConfig(cryptoUuid, sessionId);
    }

    /**
     * Returns the default when no preference context is current and none is pending, and returns
     * null after reporting an early read when one is pending. Otherwise counter picks the stored
     * type.
     */
    public Object readPreference() {
        String key = (String) this.primary;
        Object defaultValue = this.secondary;
        PreferenceContext context = PreferenceRegistry.current.get();
        if (context == null) {
            if (PreferenceRegistry.pending.get() == null) {
                return defaultValue;
            }
            FlagGuard.reportEarlyRead();
            return null;
        }
        SharedPreferences preferences = context.preferences;
        // stored type: 1 boolean, 2 long, 3 double, anything else string
        switch (this.counter - 1) {
            case 0: {
                boolean booleanDefault = (Boolean) defaultValue;
                try {
                    return preferences.getBoolean(key, booleanDefault);
                } catch (ClassCastException e) {
                    return Boolean.valueOf(preferences.getString(key, String.valueOf(booleanDefault)));
                }
            }
            case 1: {
                long longDefault = (Long) defaultValue;
                try {
                    return preferences.getLong(key, longDefault);
                } catch (ClassCastException e) {
                    return (long) preferences.getInt(key, (int) longDefault);
                }
            }
            case 2: {
                double doubleDefault = (Double) defaultValue;
                float floatDefault = (float) doubleDefault;
                // Doubles are stored as floats, so the value returned is only float-precise.
                try {
                    return (double) preferences.getFloat(key, floatDefault);
                } catch (ClassCastException e) {
                    return Double.valueOf(preferences.getString(key, String.valueOf(doubleDefault)));
                }
            }
            default:
                return preferences.getString(key, (String) defaultValue);
        }
    }

    @Override
    public byte[] openSession() throws NotProvisionedException, ResourceBusyException {
        return ((MediaDrm) this.secondary).openSession();
    }

    /**
     * Same scan as getSeekPoint over a StreamInput and this holder's PID, except that the last PCR
     * offset is recorded before the closeness check.
     */
    @Override
    public SeekResult getSeekPointFromStream(StreamInput input, long targetTimestamp) throws IOException {
        long position = input.getPosition();
        int bytesToSearch = (int) Math.min(112800L, input.getLength() - position);
        ParsableBuffer cursor = (ParsableBuffer) this.secondary;
        cursor.reset(bytesToSearch);
        input.peekFully(cursor.data, 0, bytesToSearch);
        int limit = cursor.limit;
        long lastPacketEnd = -1;
        long lastPcrPosition = -1;
        long lastPcrTime = -9223372036854775807L;
        while (cursor.bytesLeft() >= 188) {
            byte[] data = cursor.data;
            int syncIndex = cursor.position;
            // 71 (0x47) marks the start of a 188-byte transport stream packet
            while (syncIndex < limit && data[syncIndex] != 71) {
                syncIndex++;
            }
            int packetEnd = syncIndex + 188;
            if (packetEnd > limit) {
                break;
            }
            long pcr = SharedHelpers.readPcrFromPacket(cursor, syncIndex, this.counter);
            if (pcr != -9223372036854775807L) {
                long pcrTime = ((SampleTimeAdjuster) this.primary).adjustTsTimestamp(pcr);
                if (pcrTime > targetTimestamp) {
                    if (lastPcrTime == -9223372036854775807L) {
                        return new SeekResult(pcrTime, position, -1);
                    }
                    return new SeekResult(-9223372036854775807L, position + lastPcrPosition, 0);
                }
                lastPcrTime = pcrTime;
                lastPcrPosition = syncIndex;
                if (100000 + lastPcrTime > targetTimestamp) {
                    return new SeekResult(-9223372036854775807L, position + lastPcrPosition, 0);
                }
            }
            cursor.setPosition(packetEnd);
            lastPacketEnd = packetEnd;
        }
        return lastPcrTime != -9223372036854775807L ? new SeekResult(lastPcrTime, position + lastPacketEnd, -2) : SeekResult.EMPTY_RESULT;
    }

    /**
     * Loads keys saved under keySetId into the open session sessionId.
     */
    @Override
    public void restoreKeys(byte[] sessionId, byte[] keySetId) {
        ((MediaDrm) this.secondary).restoreKeys(sessionId, keySetId);
    }

    /**
     * create receives this builder, so secondary is checked for a recorded duplicate both before
     * and after it runs; with checkDuplicates false neither check runs.
     */
    public CompactMap buildInternal(boolean checkDuplicates) {
        if (checkDuplicates) {
            DuplicateKey duplicate = (DuplicateKey) this.secondary;
            if (duplicate != null) {
                throw duplicate.toException();
            }
        }
        CompactMap map = CompactMap.create(this.counter, (Object[]) this.primary, this);
        if (checkDuplicates) {
            DuplicateKey duplicate = (DuplicateKey) this.secondary;
            if (duplicate != null) {
                throw duplicate.toException();
            }
        }
        return map;
    }

    /**
     * Kind 9 posts the result list to the coordinator's handler together with the stored holder
     * and index. Every other kind treats the argument as a flag and sends an analytics event only
     * when it is true.
     */
    @Override
    public void handleEvent(Object obj) {
        switch (this.kind) {
            case 9: {
                List results = (List) obj;
                PlaybackCoordinator coordinator = ((SourceOwner) this.secondary).coordinator;
                Handler handler = coordinator.handler;
                SourceHolder holder = (SourceHolder) this.primary;
                int index = this.counter;
                ListResultTask task = new ListResultTask(this, index, results, holder);
                MediaUtil.postOrRun(handler, new PostedUpdate(coordinator, holder, task));
                return;
            }
            default: {
                AnalyticsClient client = (AnalyticsClient) this.primary;
                AnalyticsProto template = (AnalyticsProto) this.secondary;
                int eventCode = this.counter;
                if (((Boolean) obj).booleanValue()) {
                    // The template is copied through its builder, and copyOnWrite runs before each
                    // setter so the template itself is never modified.
                    ProtoBuilder builder = AnalyticsProto.newBuilder(template);
                    String sessionId = client.sessionId;
                    builder.copyOnWrite();
                    AnalyticsProto.setPrimaryId((AnalyticsProto) builder.instance, sessionId);
                    builder.copyOnWrite();
                    AnalyticsProto.setSecondaryId((AnalyticsProto) builder.instance, sessionId);
                    Long sequence = client.sequenceNumber;
                    if (sequence != null) {
                        int sequenceValue = (int) sequence.longValue();
                        builder.copyOnWrite();
                        AnalyticsProto.setSequence((AnalyticsProto) builder.instance, sequenceValue);
                    }
                    AnalyticsProto message = (AnalyticsProto) builder.build();
                    int level = client.priorityLevel;
                    AnalyticsEvent event = null;
                    if (level == 0) {
                        throw null;
                    }
                    // Priority level 1 maps to VERY_LOW and 2 to DEFAULT; the event code is
                    // counter minus one.
                    if (level - 1 == 0) {
                        event = new AnalyticsEvent(Integer.valueOf(eventCode - 1), message, EventPriority.VERY_LOW);
                    } else if (level - 1 == 1) {
                        event = new AnalyticsEvent(Integer.valueOf(eventCode - 1), message, EventPriority.DEFAULT);
                    }
                    AnalyticsClient.LOG.debug("analytics event: %s", event);
                    Preconditions.checkNotNull(event);
                    Transport transport = client.transport;
                    if (transport != null) {
                        MultiCallback callback = new MultiCallback(26);
                        TransportRuntime runtime = transport.runtime;
                        TransportTarget target = transport.target;
                        PayloadEncoding encoding = transport.encoding;
                        EventScheduler scheduler = runtime.scheduler;
                        EventPriority priority = event.priority;
                        TargetBuilder targetBuilder = TransportTarget.builder();
                        targetBuilder.setBackendName(target.backendName);
                        targetBuilder.priority = priority;
                        targetBuilder.extras = target.extras;
                        TransportTarget prioritizedTarget = targetBuilder.build();
                        EventBuilder eventBuilder = new EventBuilder();
                        eventBuilder.metadata = new HashMap<>();
                        eventBuilder.eventMillis = runtime.eventClock.getTime();
                        eventBuilder.uptimeMillis = runtime.uptimeClock.getTime();
                        eventBuilder.transportName = "CAST_SENDER_SDK";
                        ProtoMessage payload = event.payload;
                        byte[] bytes;
                        try {
                            // The payload is serialized into an array of exactly its reported
                            // size, and a short write throws an IllegalStateException.
                            int size = payload.getSerializedSize();
                            bytes = new byte[size];
                            ArrayOutput output = new ArrayOutput(size, bytes);
                            MessageSchema schema = SchemaRegistry.INSTANCE.schemaFor(AnalyticsProto.class);
                            OutputWriter writer = output.writer;
                            schema.writeTo(payload, writer == null ? new OutputWriter(output) : writer);
                            if (size - output.position != 0) {
                                throw new IllegalStateException("Did not write as much data as expected.");
                            }
                        } catch (IOException e) {
                            // On an IOException the failure is reported and no event is sent.
                            MultiCallback.reportFailure(Strings.concat("Serializing ", AnalyticsProto.class.getName(),
                                    " to a byte array threw an IOException (should never happen)."), e);
                            return;
                        }
                        eventBuilder.payload = new EncodedPayload(encoding, bytes);
                        eventBuilder.code = event.code;
                        TransportEvent transportEvent = eventBuilder.build();
                        // The send runs on the scheduler's executor with a target rebuilt to carry
                        // the event's priority.
                        scheduler.executor.execute(new SendTask(scheduler, prioritizedTarget, callback, transportEvent));
                    }
                }
                return;
            }
        }
    }

    @Override
    public void closeSession(byte[] sessionId) {
        ((MediaDrm) this.secondary).closeSession(sessionId);
    }

    @Override
    public void onError(Throwable error) {
    }

    /**
     * Passes the two stored positions and the reason code in counter to the listener, in that
     * order.
     */
    @Override
    public void dispatchResult(Object obj) {
        DiscontinuityListener listener = (DiscontinuityListener) obj;
        listener.onPositionDiscontinuity((PlaybackPosition) this.primary, (PlaybackPosition) this.secondary, this.counter);
    }

    /**
     * For ClearKey below API 27 the JSON response is rebuilt so each k and kid uses standard
     * Base64 characters ('-' to '+', '_' to '/'). Only k, kid and kty are kept, and the original
     * bytes are used if parsing fails.
     */
    @Override
    public byte[] provideKeyResponse(byte[] scope, byte[] response) throws DeniedByServerException, NotProvisionedException {
        byte[] adjustedResponse;
        if (DrmUuids.CLEARKEY.equals((UUID) this.primary) && Build.VERSION.SDK_INT < 27) {
            try {
                JSONObject responseJson = new JSONObject(MediaUtil.fromUtf8Bytes(response));
                StringBuilder sb = new StringBuilder("{\"keys\":[");
                JSONArray keys = responseJson.getJSONArray("keys");
                for (int i = 0; i < keys.length(); i++) {
                    if (i != 0) {
                        sb.append(",");
                    }
                    JSONObject key = keys.getJSONObject(i);
                    sb.append("{\"k\":\"");
                    sb.append(key.getString("k").replace('-', '+').replace('_', '/'));
                    sb.append("\",\"kid\":\"");
                    sb.append(key.getString("kid").replace('-', '+').replace('_', '/'));
                    sb.append("\",\"kty\":\"");
                    sb.append(key.getString("kty"));
                    sb.append("\"}");
                }
                sb.append("]}");
                adjustedResponse = sb.toString().getBytes(StandardCharsets.UTF_8);
            } catch (JSONException e) {
                MediaLog.error("ClearKeyUtil", "Failed to adjust response data: ".concat(MediaUtil.fromUtf8Bytes(response)), e);
                adjustedResponse = response;
            }
        } else {
            adjustedResponse = response;
        }
        return ((MediaDrm) this.secondary).provideKeyResponse(scope, adjustedResponse);
    }

    @Override
    public void provideProvisionResponse(byte[] response) throws DeniedByServerException {
        ((MediaDrm) this.secondary).provideProvisionResponse(response);
    }

    /**
     * Picks one scheme entry, rewrites its init data for the DRM scheme and API level, asks
     * MediaDrm for a key request, then fixes up the request bytes and default URL. A null list
     * sends null init data and MIME type.
     */
    @Override
    public KeyRequestInfo getKeyRequest(byte[] scope, List schemeDatas, int keyType, HashMap optionalParameters) throws NotProvisionedException {
        UUID uuid = (UUID) this.primary;
        SchemeEntry schemeData = null;
        byte[] initData;
        String mimeType;
        if (schemeDatas != null) {
            if (DrmUuids.WIDEVINE.equals(uuid)) {
                // newer framework versions accept all PSSH boxes concatenated when they agree on type and URL
                if (Build.VERSION.SDK_INT >= 28 && schemeDatas.size() > 1) {
                    SchemeEntry first = (SchemeEntry) schemeDatas.get(0);
                    int totalLength = 0;
                    boolean canConcatenate = true;
                    for (int i = 0; i < schemeDatas.size(); i++) {
                        SchemeEntry entry = (SchemeEntry) schemeDatas.get(i);
                        byte[] entryData = entry.data;
                        entryData.getClass();
                        if (!Objects.equals(entry.mimeType, first.mimeType) || !Objects.equals(entry.licenseUrl, first.licenseUrl) || PsshUtil.parsePssh(entryData) == null) {
                            canConcatenate = false;
                            break;
                        }
                        totalLength += entryData.length;
                    }
                    if (canConcatenate) {
                        byte[] concatenated = new byte[totalLength];
                        int offset = 0;
                        for (int i = 0; i < schemeDatas.size(); i++) {
                            byte[] entryData = ((SchemeEntry) schemeDatas.get(i)).data;
                            entryData.getClass();
                            int length = entryData.length;
                            System.arraycopy(entryData, 0, concatenated, offset, length);
                            offset += length;
                        }
                        schemeData = new SchemeEntry(first.uuid, first.licenseUrl, first.mimeType, concatenated);
                    }
                }
                if (schemeData == null) {
                    // prefer a version 1 PSSH box, else fall back to the first entry
                    int i = 0;
                    while (true) {
                        if (i >= schemeDatas.size()) {
                            schemeData = (SchemeEntry) schemeDatas.get(0);
                            break;
                        }
                        schemeData = (SchemeEntry) schemeDatas.get(i);
                        byte[] entryData = schemeData.data;
                        entryData.getClass();
                        PsshInfo pssh = PsshUtil.parsePssh(entryData);
                        // A PSSH that fails to parse counts as version -1, so the loop keeps
                        // looking.
                        if ((pssh == null ? -1 : pssh.version) == 1) {
                            break;
                        }
                        i++;
                    }
                }
            } else {
                schemeData = (SchemeEntry) schemeDatas.get(0);
            }
            byte[] data = schemeData.data;
            data.getClass();
            UUID playReady = DrmUuids.PLAYREADY;
            // PlayReady data is unwrapped from its PSSH, and its header holds a little-endian
            // total length, record count and record type.
            if (playReady.equals(uuid)) {
                byte[] schemeSpecificData = PsshUtil.parseSchemeSpecificData(uuid, data);
                if (schemeSpecificData != null) {
                    data = schemeSpecificData;
                }
                ParsableBuffer header = new ParsableBuffer(data);
                int length = header.readLittleEndianInt();
                short recordCount = header.readLittleEndianShort();
                short recordType = header.readLittleEndianShort();
                if (recordCount == 1 && recordType == 1) {
                    short recordLength = header.readLittleEndianShort();
                    Charset charset = StandardCharsets.UTF_16LE;
                    String xml = header.readString(recordLength, charset);
                    if (!xml.contains("<LA_URL>")) {
                        // a placeholder license URL is inserted here and cleared from the returned default URL below
                        int dataIndex = xml.indexOf("</DATA>");
                        if (dataIndex == -1) {
                            MediaLog.warn("FrameworkMediaDrm", "Could not find the </DATA> tag. Skipping LA_URL workaround.");
                        } else {
                            String xmlWithLaUrl = xml.substring(0, dataIndex) + "<LA_URL>https://x</LA_URL>" + xml.substring(dataIndex);
                            // The inserted tag is 26 UTF-16LE characters, 52 bytes, which is why
                            // the total length grows by 52 and the record length is recomputed
                            // from the new XML.
                            int newLength = length + 52;
                            ByteBuffer buffer = ByteBuffer.allocate(newLength);
                            buffer.order(ByteOrder.LITTLE_ENDIAN);
                            buffer.putInt(newLength);
                            buffer.putShort(recordCount);
                            buffer.putShort(recordType);
                            buffer.putShort((short) (xmlWithLaUrl.length() * 2));
                            buffer.put(xmlWithLaUrl.getBytes(charset));
                            data = buffer.array();
                        }
                    }
                } else {
                    MediaLog.info("FrameworkMediaDrm", "Unexpected record count or type. Skipping LA_URL workaround.");
                }
                // The possibly edited PlayReady data is always wrapped back into a PlayReady PSSH
                // box.
                data = PsshUtil.buildPssh(playReady, null, data);
            }
            int sdkInt = Build.VERSION.SDK_INT;
            // ClearKey below API 27 gets its PSSH rebuilt under the common PSSH UUID, keeping key
            // IDs and scheme data.
            if (sdkInt < 27 && Objects.equals(uuid, DrmUuids.CLEARKEY)) {
                PsshInfo pssh = PsshUtil.parsePssh(data);
                if (pssh != null) {
                    data = PsshUtil.buildPssh(DrmUuids.COMMON_PSSH, pssh.keyIds, pssh.schemeData);
                }
            }
            initData = data;
            // On the listed manufacturer and models PlayReady gets the raw scheme-specific data
            // instead of the PSSH box.
            if (playReady.equals(uuid) && "Amazon".equals(Build.MANUFACTURER)) {
                String model = Build.MODEL;
                if ("AFTB".equals(model) || "AFTS".equals(model) || "AFTM".equals(model) || "AFTT".equals(model)) {
                    byte[] amazonData = PsshUtil.parseSchemeSpecificData(uuid, data);
                    if (amazonData != null) {
                        initData = amazonData;
                    }
                }
            }
            String schemeMimeType = schemeData.mimeType;
            // Below API 26 ClearKey MP4 content is requested as "cenc".
            mimeType = sdkInt < 26 && DrmUuids.CLEARKEY.equals(uuid) && ("video/mp4".equals(schemeMimeType) || "audio/mp4".equals(schemeMimeType)) ? "cenc" : schemeMimeType;
        } else {
            initData = null;
            mimeType = null;
        }
        MediaDrm.KeyRequest keyRequest = ((MediaDrm) this.secondary).getKeyRequest(scope, initData, mimeType, keyType, optionalParameters);
        byte[] requestData = keyRequest.getData();
        // Converts the request back to URL-safe Base64 characters, the reverse of
        // provideKeyResponse.
        if (DrmUuids.CLEARKEY.equals(uuid) && Build.VERSION.SDK_INT < 27) {
            requestData = MediaUtil.fromUtf8Bytes(requestData).replace('+', '-').replace('/', '_').getBytes(StandardCharsets.UTF_8);
        }
        String defaultUrl = keyRequest.getDefaultUrl();
        // The placeholder inserted above, and the fixed default URL from the listed framework
        // versions on API 33 and above, are both cleared so the entry's license URL can take over.
        if ("<LA_URL>https://x</LA_URL>".equals(defaultUrl)) {
            defaultUrl = "";
        } else if (Build.VERSION.SDK_INT >= 33 && "https://default.url".equals(defaultUrl)) {
            String version = ((MediaDrm) this.secondary).getPropertyString("version");
            if (Objects.equals(version, "1.2") || Objects.equals(version, "aidl-1")) {
                defaultUrl = "";
            }
        }
        if (TextUtils.isEmpty(defaultUrl) && schemeData != null) {
            String licenseUrl = schemeData.licenseUrl;
            if (!TextUtils.isEmpty(licenseUrl)) {
                defaultUrl = licenseUrl;
            }
        }
        return new KeyRequestInfo(defaultUrl, requestData);
    }

    /**
     * counter starts at 1 in the constructor; MediaDrm is released only when the count reaches 0.
     */
    @Override
    public synchronized void release() {
        int remaining = this.counter - 1;
        this.counter = remaining;
        if (remaining == 0) {
            ((MediaDrm) this.secondary).release();
        }
    }

    @Override
    public int getSupportedMode() {
        return 2;
    }

    /**
     * The decoder is enabled when the global switch is on, or when the application context's
     * resolved key is in the primary list.
     */
    public GateResult createBoundDecoder() {
        boolean enabled = SharedHelpers.isGloballyEnabled() || ((ArrayList) this.primary).contains(ContextInfo.resolveKey((Context) this.secondary));
        return new GateResult(enabled, this);
    }

    /**
     * Kind 15 formats a status line such as "HTTP/1.1 404 Not Found"; any protocol other than
     * HTTP_1_0 prints as 1.1.
     */
    @Override
    public String toString() {
        switch (this.kind) {
            case 15:
                StringBuilder sb = new StringBuilder();
                sb.append(this.primary == HttpProtocol.HTTP_1_0 ? "HTTP/1.0" : "HTTP/1.1");
                sb.append(' ');
                sb.append(this.counter);
                sb.append(' ');
                sb.append((String) this.secondary);
                return sb.toString();
            default:
                return super.toString();
        }
    }

    /**
     * Only API 31 and above support this. A none session id is skipped, and an
     * UnsupportedOperationException is logged rather than thrown.
     */
    @Override
    public void setLogSession(byte[] sessionId, PlayerIdentity identity) {
        if (Build.VERSION.SDK_INT >= 31) {
            try {
                MediaDrm mediaDrm = (MediaDrm) this.secondary;
                LogSessionId logSessionId = identity.getLogSessionId();
                if (!LogSessions.isNone(logSessionId)) {
                    MediaDrm.PlaybackComponent playbackComponent = mediaDrm.getPlaybackComponent(sessionId);
                    playbackComponent.getClass();
                    playbackComponent.setLogSessionId(logSessionId);
                }
            } catch (UnsupportedOperationException e) {
                MediaLog.warn("FrameworkMediaDrm", "setLogSessionId failed.");
            }
        }
    }

    /**
     * Decrypts each byte in [start, end) through getByteAt into a new array; start after end or
     * any index outside the source throws IndexOutOfBoundsException.
     */
    @Override
    public ByteSequence copyRange(ByteSequence source, int start, int end) {
        int length = source.bytes.length;
        if (start >= 0 && start <= end && end <= length) {
            byte[] result = new byte[end - start];
            int index = 0;
            while (start < end) {
                result[index] = getByteAt(source, start);
                start++;
                index++;
            }
            return ByteSequence.wrap(result);
        }
        throw new IndexOutOfBoundsException();
    }

    /**
     * On API 31 and above, ClearKey and Widevine versions outside the listed prefixes ask MediaDrm
     * with the session's security level. Everything else asks a temporary MediaCrypto, which is
     * always released.
     */
    @Override
    public boolean requiresSecureDecoder(String mimeType, byte[] sessionId) {
        MediaDrm mediaDrm = (MediaDrm) this.secondary;
        UUID uuid = (UUID) this.primary;
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 31) {
            boolean askDrm;
            if (uuid.equals(DrmUuids.WIDEVINE)) {
                String version = mediaDrm.getPropertyString("version");
                askDrm = !version.startsWith("v5.") && !version.startsWith("14.") && !version.startsWith("15.") && !version.startsWith("16.0");
            } else {
                askDrm = uuid.equals(DrmUuids.CLEARKEY);
            }
            if (askDrm) {
                return mediaDrm.requiresSecureDecoder(mimeType, mediaDrm.getSecurityLevel(sessionId));
            }
        }
        MediaCrypto mediaCrypto = null;
        boolean requiresSecureDecoderComponent;
        try {
            mediaCrypto = new MediaCrypto(sdkInt < 27 && Objects.equals(uuid, DrmUuids.CLEARKEY) ? DrmUuids.COMMON_PSSH : uuid, sessionId);
            requiresSecureDecoderComponent = mediaCrypto.requiresSecureDecoderComponent(mimeType);
        } catch (MediaCryptoException e) {
            requiresSecureDecoderComponent = !uuid.equals(DrmUuids.CLEARKEY);
        } finally {
            if (mediaCrypto != null) {
                mediaCrypto.release();
            }
        }
        return requiresSecureDecoderComponent;
    }

    /**
     * Same checks as buildInternal, but creates a PackedMap.
     */
    public PackedMap buildWithMemoization(boolean checkDuplicates) {
        if (checkDuplicates) {
            DuplicateKey duplicate = (DuplicateKey) this.secondary;
            if (duplicate != null) {
                throw duplicate.toException();
            }
        }
        PackedMap map = PackedMap.create(this.counter, (Object[]) this.primary, this);
        if (checkDuplicates) {
            DuplicateKey duplicate = (DuplicateKey) this.secondary;
            if (duplicate != null) {
                throw duplicate.toException();
            }
        }
        return map;
    }

    /**
     * Skips both duplicate checks, so a recorded duplicate never throws here.
     */
    public BaseMap buildUnchecked() {
        return buildWithMemoization(false);
    }

    /**
     * Replaces the buffer's data with the shared empty array so the last peeked bytes are not
     * kept.
     */
    @Override
    public void discardInput() {
        ParsableBuffer buffer = (ParsableBuffer) this.secondary;
        byte[] empty = MediaUtil.EMPTY_BYTE_ARRAY;
        buffer.resetData(empty.length, empty);
    }

    public TypedHolder(int value, Object first, Object second, int kind) {
        this.kind = kind;
        this.counter = value;
        this.primary = first;
        this.secondary = second;
    }

    public TypedHolder(int kind, short tag) {
        this.kind = kind;
    }

    public TypedHolder(KeystreamSource source) {
        this.kind = 20;
        this.counter = -1;
        this.primary = new byte[8];
        this.secondary = source;
    }

    public TypedHolder(Object first, Object second, int value, int kind) {
        this.kind = kind;
        this.primary = first;
        this.secondary = second;
        this.counter = value;
    }

    public TypedHolder(int value, int kind, Object target, String label) {
        this.kind = kind;
        this.primary = target;
        this.counter = value;
        this.secondary = label;
    }

    /**
     * A null list becomes the shared empty list; otherwise the list is stored as an unmodifiable
     * view.
     */
    public TypedHolder(int id, String label, int value, ArrayList items, byte[] payload) {
        this.kind = 19;
        this.counter = value;
        this.primary = items == null ? Collections.EMPTY_LIST : Collections.unmodifiableList(items);
        this.secondary = payload;
    }

    /**
     * The PID in counter picks which packets' PCRs getSeekPointFromStream reads, and the cursor is
     * reused by every seek.
     */
    public TypedHolder(int pid, SampleTimeAdjuster adjuster) {
        this.kind = 18;
        this.counter = pid;
        this.primary = adjuster;
        this.secondary = new ParsableBuffer();
    }

    /**
     * Fails fast on a null key.
     */
    public TypedHolder(CipherKey key, byte[] bytes) {
        this.kind = 22;
        key.getClass();
        this.secondary = key;
        this.primary = bytes;
    }

    public TypedHolder(Context context) {
        this.kind = 3;
        this.primary = new ArrayList();
        this.counter = 0;
        this.secondary = context.getApplicationContext();
    }

    public TypedHolder(String value) {
        this.kind = 11;
        ReaderOptions options = new ReaderOptions(1);
        this.secondary = new ReaderState(options);
        this.primary = value;
    }

    /**
     * Sets up the weighted map: insertion-ordered entries, a weigher in primary and a zero weight
     * total.
     */
    public TypedHolder(KindAdapter weigher) {
        this.kind = 4;
        this.secondary = new LinkedHashMap();
        this.counter = 0;
        this.primary = weigher;
    }

    /**
     * A weak reference keeps the owner collectable while the holder lives; the map is the one
     * getSharedObject reads.
     */
    public TypedHolder(RegistryOwner owner) {
        this.kind = 12;
        this.primary = new WeakReference(owner);
        this.counter = 1;
        this.secondary = new LinkedHashMap();
    }

    public TypedHolder(ImageView imageView) {
        this.kind = 2;
        this.counter = 0;
        this.primary = imageView;
    }

    /**
     * Cursor -1 tells valueAtKey and valueAtOrBefore to start their search at index 0.
     */
    public TypedHolder(MultiCallback callback) {
        this.kind = 13;
        this.primary = new SparseArray();
        this.secondary = callback;
        this.counter = -1;
    }

    /**
     * The PtsAdjuster counterpart of the SampleTimeAdjuster seeker, used by getSeekPoint.
     */
    public TypedHolder(int pid, PtsAdjuster adjuster) {
        this.kind = 16;
        this.counter = pid;
        this.primary = adjuster;
        this.secondary = new ParsableBuffer();
    }

    public TypedHolder(ValueSource source) {
        this.kind = 5;
        ValueHolder holder = new ValueHolder();
        holder.delegate = new KindFactory(28);
        this.secondary = holder;
        this.primary = source;
        this.counter = 1;
    }

    /**
     * Rejects the common PSSH UUID and opens ClearKey under it below API 27. counter starts the
     * reference count at 1, and one device model with Widevine is forced to security level L3.
     */
    public TypedHolder(UUID uuid) throws UnsupportedSchemeException {
        this.kind = 0;
        uuid.getClass();
        Preconditions.checkArgument(!DrmUuids.COMMON_PSSH.equals(uuid), "Use C.CLEARKEY_UUID instead");
        this.primary = uuid;
        this.secondary = new MediaDrm(Build.VERSION.SDK_INT >= 27 || !uuid.equals(DrmUuids.CLEARKEY) ? uuid : DrmUuids.COMMON_PSSH);
        this.counter = 1;
        if (DrmUuids.WIDEVINE.equals(uuid) && "ASUS_Z00AD".equals(Build.MODEL)) {
            ((MediaDrm) this.secondary).setPropertyString("securityLevel", "L3");
        }
    }

    /**
     * Integer.MAX_VALUE in counter and CharFilter.NONE in primary are handed to the strategy
     * through splitToList.
     */
    public TypedHolder(SplitStrategy strategy) {
        this.kind = 14;
        this.secondary = strategy;
        this.primary = CharFilter.NONE;
        this.counter = Integer.MAX_VALUE;
    }

    public TypedHolder(CopyOnWriteArrayList listeners, int windowIndex, MediaPeriodKey periodKey) {
        this.kind = 10;
        this.secondary = listeners;
        this.counter = windowIndex;
        this.primary = periodKey;
    }

    /**
     * Kind 24 stores only the capacity; other kinds allocate two slots per pair, so capacity 4
     * gives an 8-slot array.
     */
    public TypedHolder(int capacity, int kind) {
        this.kind = kind;
        switch (kind) {
            case 24:
                this.counter = capacity;
                return;
            case 27:
                this.primary = new Object[capacity + capacity];
                this.counter = 0;
                return;
            default:
                this.primary = new Object[capacity * 2];
                this.counter = 0;
                return;
        }
    }

    public TypedHolder(SourceOwner owner, SourceHolder holder, int index) {
        this.kind = 9;
        this.secondary = owner;
        this.primary = holder;
        this.counter = index;
    }
}

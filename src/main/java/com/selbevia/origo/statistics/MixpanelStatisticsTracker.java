/*
 * Sends app statistics to Mixpanel. The constructor opens a client for a decoded token and
 * identifies it with the client's own distinct id, registerSuperProperties attaches properties to
 * every later event, and track adds per-event properties before logging the event and handing it
 * to the client. Names and file paths come from two static decoders whose parameters the static
 * initializer sets through initDecoder before it decodes FILE_PREFIXES, so that order must stay.
 * Events that are not EventWithoutDeviceFlag carry a device flag built from the build tags and
 * file checks.
 */
package com.selbevia.origo.statistics;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.d.e.TableDecoderState;
import com.selbevia.origo.api.OrigoAdditionalMetadata;
import com.selbevia.origo.api.OrigoMobileKeys;
import com.selbevia.origo.api.OrigoMobileKeysApi;
import com.selbevia.origo.api.OrigoMobileKeysException;
import com.selbevia.origo.logger.OrigoLogger;
import com.mixpanel.android.mpmetrics.MixpanelAPI;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;
import org.slf4j.Logger;

public class MixpanelStatisticsTracker implements StatisticsTracker
{

  /**
   * Decoder parameters shared by decodeTable and decodeKeyed. initDecoder sets them once from the
   * static initializer.
   */
  private static int tableOffset;
  private static short[] shortTable;
  private static int lengthOffset;
  private static long xorKey;
  private static byte[] byteTable;
  private static int charOffset;
  /**
   * Elapsed realtime when the class was initialised. hoursSinceStart measures from here, not from
   * process or device start.
   */
  private static final long START_TIME;
  /**
   * Eight paths decoded in the static initializer; checkPrefixedFiles appends one suffix to each.
   */
  private static final String[] FILE_PREFIXES;

  private final Context context;
  private final String firstValue;
  private final String secondValue;
  private final String fourthValue;
  private final String thirdValue;

  /**
   * Set by initMixpanel from the constructor, so it is non-null before any other instance method
   * runs.
   */
  private MixpanelAPI mixpanel;
  private Logger logger = OrigoLogger.getLoggerFactory().getLogger("");
  private final StoredPropertyValues helper;

  /**
   * The four values are kept unchanged and later registered as super properties. initMixpanel runs
   * last, after context is assigned.
   */
  public MixpanelStatisticsTracker(Context context, String firstValue, String secondValue,
      String thirdValue, String fourthValue)
  {
    super();
    this.context = context;
    this.firstValue = firstValue;
    this.secondValue = secondValue;
    this.fourthValue = fourthValue;
    this.thirdValue = thirdValue;
    helper = new StoredPropertyValues();
    initMixpanel(this.context);
  }

  private void initMixpanel(Context context)
  {
    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
    // seed is 1 minus the sign of the timeout; for example, a positive timeout gives 0.
    int seed = 1 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
    mixpanel = MixpanelAPI.getInstance(context, decodeKeyed("", seed), false);
    String mixpanelId = mixpanel.getDistinctId();
    mixpanel.getPeople().withIdentity(mixpanelId);
    // identify is called with the id the client already holds, so events keep that distinct id.
    mixpanel.identify(mixpanelId);
  }

  /**
   * Builds one map and registers it in a single call. Mixpanel adds these entries to every event
   * tracked afterwards, and registering again replaces entries that have the same names.
   */
  @Override
  public final void registerSuperProperties()
  {
    Map<String, Object> superProperties = new HashMap<String, Object>();
    float scrollFriction = ViewConfiguration.getScrollFriction();
    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
    // The first stored value is read from preferences on each call, so it is null until
    // storePropertyValue has run once.
    superProperties.put(decodeTable((byte) (1 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)),
        -803937735 + (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
        View.resolveSizeAndState(0, 0, 0) - 3, (short) TextUtils.indexOf("", ""),
        -603384737 - TextUtils.lastIndexOf("", '0', 0, 0)), StoredPropertyValues.firstValue(context));

    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
    long threadTime = SystemClock.currentThreadTimeMillis();
    superProperties.put(decodeTable((byte) (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
        -803937718 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1), TextUtils.indexOf("", "") - 3,
        (short) (KeyEvent.getMaxKeyCode() >> 16), (ViewConfiguration.getKeyRepeatTimeout() >> 16) - 603384722), firstValue);

    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
    byte cpuKey = (byte) (1 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1));
    int cpuIndex = Color.rgb(0, 0, 0) - 787160489;
    int cpuLength = -3 - View.MeasureSpec.getMode(0);
    short cpuShift = (short) (-1 - TextUtils.lastIndexOf("", '0', 0));
    float scrollFriction1 = ViewConfiguration.getScrollFriction();
    int cpuBase = (scrollFriction1 > 0.0F ? 1 : scrollFriction1 == 0.0F ? 0 : -1) - 603384720;
    // hoursSinceStart is sampled once here, so the registered value stays fixed until
    // registerSuperProperties runs again.
    superProperties.put(decodeTable(cpuKey, cpuIndex, cpuLength, cpuShift, cpuBase), hoursSinceStart());

    superProperties.put(decodeKeyed("", Gravity.getAbsoluteGravity(0, 0)), secondValue);
    float length = PointF.length(0.0F, 0.0F);
    superProperties.put(decodeKeyed("", length > 0.0F ? 1 : length == 0.0F ? 0 : -1), fourthValue);
    // A failing mobile keys call skips the rest of this block, including the rating and feedback
    // entries. The two entries after the catch are still added.
    try
    {
      long uptimeMillis = SystemClock.uptimeMillis();
      superProperties.put(decodeTable((byte) Color.argb(0, 0, 0, 0), -803937691 - (KeyEvent.getMaxKeyCode() >> 16),
          Drawable.resolveOpacity(0, 0) - 3, (short) (ViewConfiguration.getTouchSlop() >> 8),
          -603384715 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)),
          OrigoMobileKeysApi.getInstance().getMobileKeys().getEndpointInfo().getAllocatedFileSystemSize());
      // Rating and feedback are added only when non-null, and each is fetched again from the API
      // singleton.
      if (OrigoMobileKeysApi.getInstance().getCustomerRating() != null)       superProperties.put(decodeTable((byte) (MotionEvent.axisFromString("") + 1), -803937677 - Color.green(0), -3 - Drawable.resolveOpacity(0, 0), (short) (ViewConfiguration.getDoubleTapTimeout() >> 16), -603384735 - TextUtils.lastIndexOf("", '0')), OrigoMobileKeysApi.getInstance().getCustomerRating());
      if (OrigoMobileKeysApi.getInstance().getCustomerFeedback() != null)      superProperties.put(decodeTable((byte) KeyEvent.normalizeMetaState(0), -803937662 - Gravity.getAbsoluteGravity(0, 0), Color.argb(0, 0, 0, 0) - 3, (short) ExpandableListView.getPackedPositionType(0L), -603384734 - KeyEvent.getDeadChar(0, 0)), OrigoMobileKeysApi.getInstance().getCustomerFeedback());
    } catch (OrigoMobileKeysException e)
    {
      e.printStackTrace();
    }
    superProperties.put(decodeTable((byte) (ViewConfiguration.getEdgeSlop() >> 16), -803937645 + (ViewConfiguration.getWindowTouchSlop() >> 8),
        -3 - Gravity.getAbsoluteGravity(0, 0), (short) View.resolveSize(0, 0), TextUtils.indexOf("", '0') - 603384714), thirdValue);
    // This last entry always carries the integer 0.
    superProperties.put(decodeTable((byte) (-1 - TextUtils.lastIndexOf("", '0', 0, 0)), -803937632 - (ViewConfiguration.getScrollBarFadeDuration() >> 16),
        TextUtils.getOffsetAfter("", 0) - 3, (short) (ViewConfiguration.getTapTimeout() >> 16),
        -603384734 - (ViewConfiguration.getKeyRepeatTimeout() >> 16)), 0);
    mixpanel.registerSuperPropertiesMap(superProperties);
  }

  /**
   * Starts Mixpanel's timer for the event name. A later track with the same name makes the library
   * add the elapsed duration.
   */
  @Override
  public final void timeEvent(StatisticsEvent.EventType eventName)
  {
    mixpanel.timeEvent(eventName.eventName());
  }

  /**
   * Writes extra entries into the event's own properties map. The event object is therefore
   * changed in place, and tracking it a second time overwrites those entries.
   */
  @Override
  public final void track(StatisticsEvent statisticsEvent)
  {
    Map<String, Number> peopleIncVals = statisticsEvent.peopleIncrements();
    // People counters are sent only when there is at least one.
    if (!peopleIncVals.isEmpty())
    {
      mixpanel.getPeople().increment(peopleIncVals);
    }

    Map<String, Object> propertiesKeyVal = statisticsEvent.properties();
    float minVolume = AudioTrack.getMinVolume();
    propertiesKeyVal.put(decodeTable((byte) (ViewConfiguration.getLongPressTimeout() >> 16),
        -803937614 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
        -3 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1), (short) (ViewConfiguration.getPressedStateDuration() >> 16),
        -603384731 - (ViewConfiguration.getJumpTapTimeout() >> 16)), mixpanel.isAppInForeground());

    // Subclasses opt out: EventWithoutStoredValue skips the last stored value, and
    // EventWithoutDeviceFlag skips the device check along with the file lookups it makes.
    if (!(statisticsEvent instanceof com.selbevia.origo.statistics.d.EventWithoutStoredValue))
    {
      propertiesKeyVal.put(decodeKeyed("", Color.red(0)), StoredPropertyValues.lastValue(context));
    }
    if (!(statisticsEvent instanceof com.selbevia.origo.statistics.d.EventWithoutDeviceFlag))
    {
      propertiesKeyVal.put(decodeTable((byte) TextUtils.indexOf("", "", 0, 0), -803937605 - TextUtils.lastIndexOf("", '0', 0, 0),
          (ViewConfiguration.getJumpTapTimeout() >> 16) - 3, (short) (-1 - ExpandableListView.getPackedPositionChild(0L)),
          -603384719 - (ViewConfiguration.getMaximumFlingVelocity() >> 16)), isFlaggedDevice());
    }
    JSONObject superProperties = mixpanel.getSuperProperties();
    String message = decodeTable((byte) (TextUtils.lastIndexOf("", '0', 0) + 1), -803937591 + (ViewConfiguration.getMaximumFlingVelocity() >> 16),
        -3 - TextUtils.getOffsetBefore("", 0), (short) (ViewConfiguration.getTapTimeout() >> 16),
        -603384719 - ExpandableListView.getPackedPositionChild(0L));
    // The debug line passes the event type, the distinct id, the event properties and the current
    // super properties as four arguments to the decoded format.
    logger.debug(message, statisticsEvent.eventType(), mixpanel.getDistinctId(), propertiesKeyVal, superProperties);
    // The event is sent under its enum constant's name.
    mixpanel.trackMap(statisticsEvent.eventType().eventName(), propertiesKeyVal);
  }

  /**
   * Adds the connectivity result to the event's properties and then takes the normal track path,
   * so the event carries every property track adds plus this one.
   */
  @Override
  public final void trackWithNetworkState(StatisticsEvent statisticsEvent)
  {
    statisticsEvent.properties().put(decodeKeyed("", Color.blue(0)), isNetworkConnected());
    track(statisticsEvent);
  }

  /**
   * Gives true only for a connected active network. It returns false when the looked-up service is
   * missing, when no network is active, or when the active one is not connected.
   */
  private boolean isNetworkConnected()
  {
    String service = decodeTable((byte) (ViewConfiguration.getTapTimeout() >> 16), Color.red(0) - 803937508,
        View.MeasureSpec.getMode(0) - 3, (short) (ViewConfiguration.getDoubleTapTimeout() >> 16), -603384702 - Color.blue(0));
    ConnectivityManager cm = (ConnectivityManager) context.getSystemService(service);
    if (cm == null) { return false; }
    NetworkInfo netInfo = cm.getActiveNetworkInfo();
    if (null == netInfo || !netInfo.isConnected()) { return false; }
    return true;
  }

  /**
   * The three checks run in order and stop at the first true, so the file checks are skipped when
   * the build tags already match.
   */
  private static boolean isFlaggedDevice()
  {
    if (checkBuildTags() || checkMarkerFile() || checkPrefixedFiles()) {
      return true;}

    return false;
  }

  /**
   * A null Build.TAGS counts as not flagged. Otherwise the test is a case-sensitive substring
   * match.
   */
  private static boolean checkBuildTags()
  {
    String buildTags = Build.TAGS;
    if (buildTags != null && (buildTags).contains(decodeTable((byte) (ViewConfiguration.getMaximumFlingVelocity() >> 16),
        -803937471 - View.MeasureSpec.getMode(0), (ViewConfiguration.getFadingEdgeLength() >> 16) - 3,
        (short) (KeyEvent.getMaxKeyCode() >> 16), -603384686 - ExpandableListView.getPackedPositionChild(0L))))
    {
      return true;
    }

    return false;
  }

  /**
   * Any exception while decoding the path or testing it, such as a SecurityException from exists,
   * gives false.
   */
  private static boolean checkMarkerFile()
  {
    try {
      long threadTime = SystemClock.currentThreadTimeMillis();
      long elapsedNanos = SystemClock.elapsedRealtimeNanos();
      File f = new File(decodeTable((byte) (ViewConfiguration.getScrollBarSize() >> 8),
          -803937495 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1),
          (elapsedNanos < 0L ? -1 : elapsedNanos == 0L ? 0 : 1) - 4,
          (short) (-1 - android.os.Process.getGidForName("")), -603384754 - (android.os.Process.myPid() >> 22)));
      if (f.exists()) {
        return true;
      }
    } catch (Exception e) {

      return false;
    }

    return false;
  }

  /**
   * The suffix is decoded once per call and joined to each prefix in array order. The first
   * existing path returns true, and later paths are not checked.
   */
  private static boolean checkPrefixedFiles()
  {
    float maxVolume = AudioTrack.getMaxVolume();
    String suffix = decodeKeyed("", 1 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1));
    for (String path : FILE_PREFIXES)
    {
      File f = new File(path + suffix);
      if (f.exists())
      {
        return true;
      }
    }
    return false;
  }

  private static double hoursSinceStart()
  {
    return toHours(SystemClock.elapsedRealtime() - START_TIME);
  }

  /**
   * Divides milliseconds by 3,600,000 in double, so fractions are kept; for example, 5,400,000 ms
   * gives 1.5 hours.
   */
  private static double toHours(long time)
  {
    double d = (double) time;
    return d / 3.6E06;
  }

  /**
   * A null id leaves the map empty, so an empty map is registered and nothing changes.
   */
  @Override
  public final void registerIdentity(String mixpanelId)
  {
    Map<String, Object> superProperties = new HashMap<String, Object>();
    putUpperCased(mixpanelId, superProperties);
    mixpanel.registerSuperPropertiesMap(superProperties);
  }

  private void putUpperCased(String mixpanelId, Map<String, Object> superProperties)
  {
    if (mixpanelId == null) { return; }
    // Locale.US makes the upper-casing independent of the device language, so one id always yields
    // the same string.
    mixpanelId = mixpanelId.toUpperCase(Locale.US);
    MixpanelAPI.People people = mixpanel.getPeople();
    // The same upper-cased id goes to the people profile and to the map that the caller registers.
    people.set(decodeKeyed("", View.resolveSize(0, 0)), mixpanelId);
    superProperties.put(decodeKeyed("", KeyEvent.keyCodeFromString("")), mixpanelId);
  }

  @Override
  public final int flushInterval()
  {
    // Logs and returns the fixed 5000 ms interval.
    logger.debug(decodeKeyed("", KeyEvent.getDeadChar(0, 0)), 5000);
    return 5000;
  }

  /**
   * Storing "a" and then "b" leaves "a" as the first value and "b" as the last, because the first
   * is written only when absent.
   */
  @Override
  public final void storePropertyValue(String value)
  {
    StoredPropertyValues.storeFirstValue(context, value);
    StoredPropertyValues.storeLastValue(context, value);
  }

  @Override
  public final void readMobileKeyIdentifiers(OrigoMobileKeys keys)
  {
    try
    {
      Set<Object> allCredentialsList = new HashSet<Object>();
      Set<Object> allCredentialProfiles = new HashSet<Object>();
      // Walks the keys by index and calls listMobileKeys on each step. Ids and serial numbers are
      // hex-digested only when non-null, and the sets collapse duplicates. A failing key call
      // prints the stack trace and ends the walk.
      for (int i = 0; i < keys.listMobileKeys().size(); i++)
      {
        OrigoAdditionalMetadata origoAdditionalMetadata = keys.listMobileKeys().get(i).getAdditionalMetadata();
        String participantId = keys.listMobileKeys().get(i).getExternalId();
        String participantCredentialSerialNumber = origoAdditionalMetadata.getCredentialSerialNumber();
        if (participantId != null)
        {
          allCredentialsList.add(com.selbevia.origo.d.DigestHelper.hexDigest(participantId));
        }

        if (participantCredentialSerialNumber != null)
        {
          allCredentialProfiles.add(com.selbevia.origo.d.DigestHelper.hexDigest(participantCredentialSerialNumber));
        }
      }
    } catch (OrigoMobileKeysException e)
    {
      e.printStackTrace();
    }
  }

  @Override
  public final void flush()
  {
    // Asks the client to send queued events now instead of waiting for its interval.
    mixpanel.flush();
  }

  // Decodes an obfuscated string using the shared xor key and the given seed.
  private static String decodeKeyed(String data, int seed)
  {
    char[] chars = data != null ? data.toCharArray() : null;
    String result;
    // The decoder state lives in shared static fields of StatisticsDecoderState, so the whole pass
    // runs under its lock.
    synchronized (com.d.e.StatisticsDecoderState.lock)
    {
      char[] decoded = com.d.e.StatisticsDecoderState.firstStep(xorKey, chars, seed);
      // The first four characters act as a key. Each later character is XORed with decoded[index %
      // 4] and with (index - 4) * xorKey, then cut to 16 bits. In a 7-character array, positions
      // 4, 5 and 6 use key characters 0, 1 and 2 and products 0, xorKey and 2 * xorKey.
      com.d.e.StatisticsDecoderState.index = 4;
      while (com.d.e.StatisticsDecoderState.index < decoded.length)
      {
        com.d.e.StatisticsDecoderState.position = com.d.e.StatisticsDecoderState.index - 4;
        decoded[com.d.e.StatisticsDecoderState.index] = (char) (int) (decoded[com.d.e.StatisticsDecoderState.index]
            ^ decoded[com.d.e.StatisticsDecoderState.index % 4]
            ^ com.d.e.StatisticsDecoderState.position * xorKey);
        com.d.e.StatisticsDecoderState.index++;
      }
      // The four key characters are dropped. A 7-character array yields 3 characters, and an array
      // of 4 or fewer yields an empty string.
      result = new String(decoded, Math.min(4, decoded.length), Math.max(0, decoded.length - 4));
    }
    return result.intern();
  }

  // Decodes an obfuscated string from the byte table (or the short table when no byte table is set).
  private static String decodeTable(byte key, int index, int length, short shift, int base)
  {
    String result;
    synchronized (TableDecoderState.lock)
    {
      StringBuilder builder = new StringBuilder();
      // count is the output length: length plus lengthOffset. When that sum is exactly -1, the
      // length is instead read from the table entry at tableOffset + index, and lengthFromTable
      // becomes 1.
      int count = length + lengthOffset;
      int lengthFromTable = count == -1 ? 1 : 0;
      if (lengthFromTable != 0)
      {
        if (byteTable != null)
        {
          // In the byte path, an index past the end of the table gives count 0 and therefore an
          // empty result.
          count = tableOffset + index < byteTable.length ? (byte) (byteTable[tableOffset + index] + lengthOffset) : 0;
        }
        else
        {
          count = (short) (shortTable[tableOffset + index] + lengthOffset);
        }
      }
      if (count > 0)
      {
        // Entries are read backwards. With lengthFromTable 0 and count 3, the loop reads
        // tableOffset + index + 1 and then tableOffset + index. With lengthFromTable 1, every
        // position moves up by one, which skips the length entry itself.
        TableDecoderState.tableIndex = index + count - 2 + tableOffset + lengthFromTable;
        // The first character is base + charOffset, cut to 16 bits. Each later character is the
        // previous one plus ((entry + shift), cut to the table's width) XOR key, so the table
        // holds differences between neighbouring characters.
        TableDecoderState.current = (char) (base + charOffset);
        builder.append(TableDecoderState.current);
        TableDecoderState.previous = TableDecoderState.current;
        TableDecoderState.index = 1;
        while (TableDecoderState.index < count)
        {
          if (byteTable != null)
          {
            byte entry = byteTable[TableDecoderState.tableIndex--];
            TableDecoderState.current = (char) (TableDecoderState.previous
                + ((byte) (entry + shift) ^ key));
          }
          else
          {
            short entry = shortTable[TableDecoderState.tableIndex--];
            TableDecoderState.current = (char) (TableDecoderState.previous
                + ((short) (entry + shift) ^ key));
          }
          builder.append(TableDecoderState.current);
          TableDecoderState.previous = TableDecoderState.current;
          TableDecoderState.index++;
        }
      }
      result = builder.toString();
    }
    return result.intern();
  }

  /**
   * Must run before any decode call, and the static initializer calls it first. Leaving shortTable
   * null makes decodeTable take the byte path.
   */
  static void initDecoder()
  {
    xorKey = 3811862352940348672L;
    tableOffset = 803937734;
    lengthOffset = 2;
    charOffset = 603384801;
    byteTable = new byte[]{};
  }

  static
  {
    initDecoder();
    Color.rgb(0, 0, 0);
    AudioTrack.getMinVolume();
    KeyEvent.getModifierMetaStateMask();
    SystemClock.elapsedRealtimeNanos();
    TextUtils.getOffsetBefore("", 0);
    TextUtils.indexOf("", "");
    KeyEvent.getDeadChar(0, 0);
    View.MeasureSpec.makeMeasureSpec(0, 0);
    ExpandableListView.getPackedPositionGroup(0L);
    ExpandableListView.getPackedPositionForChild(0, 0);
    TextUtils.indexOf("", "", 0, 0);
    ViewConfiguration.getScrollBarSize();
    TextUtils.indexOf("", "");
    ViewConfiguration.getKeyRepeatDelay();
    CdmaCellLocation.convertQuartSecToDecDegrees(0);
    ViewConfiguration.getScrollDefaultDelay();
    TextUtils.getTrimmedLength("");
    TextUtils.indexOf("", '0', 0, 0);
    TextUtils.getOffsetAfter("", 0);
    Color.rgb(0, 0, 0);
    AudioTrack.getMinVolume();
    ExpandableListView.getPackedPositionForChild(0, 0);
    Color.rgb(0, 0, 0);
    ExpandableListView.getPackedPositionType(0L);
    TextUtils.indexOf("", "");
    ExpandableListView.getPackedPositionForChild(0, 0);
    android.os.Process.myTid();
    TextUtils.lastIndexOf("", '0');
    ImageFormat.getBitsPerPixel(0);
    ExpandableListView.getPackedPositionForChild(0, 0);
    AudioTrack.getMaxVolume();
    ViewConfiguration.getMaximumFlingVelocity();
    ExpandableListView.getPackedPositionForChild(0, 0);
    TextUtils.lastIndexOf("", '0', 0);
    SystemClock.elapsedRealtime();
    ExpandableListView.getPackedPositionType(0L);
    Color.green(0);
    Color.rgb(0, 0, 0);
    ViewConfiguration.getWindowTouchSlop();
    ViewConfiguration.getKeyRepeatDelay();
    ViewConfiguration.getTouchSlop();
    ViewConfiguration.getGlobalActionKeyTimeout();
    TextUtils.lastIndexOf("", '0', 0, 0);
    TextUtils.indexOf("", "");
    ExpandableListView.getPackedPositionGroup(0L);
    android.os.Process.myTid();
    ExpandableListView.getPackedPositionForGroup(0);
    AudioTrack.getMinVolume();
    KeyEvent.normalizeMetaState(0);
    MotionEvent.axisFromString("");
    ViewConfiguration.getZoomControlsTimeout();
    ViewConfiguration.getScrollDefaultDelay();
    View.getDefaultSize(0, 0);
    ExpandableListView.getPackedPositionChild(0L);
    Color.green(0);
    // START_TIME is recorded during class initialisation, before any instance exists.
    // FILE_PREFIXES is then assigned only after all eight entries are decoded, using both
    // decoders.
    START_TIME = SystemClock.elapsedRealtime();
    String[] prefixes = new String[8];
    prefixes[0] = decodeTable((byte) TextUtils.getOffsetBefore("", 0), -803937462 - (ViewConfiguration.getDoubleTapTimeout() >> 16),
        -3 - View.MeasureSpec.getMode(0), (short) (-1 - TextUtils.indexOf("", '0')), -603384754 - (ViewConfiguration.getTouchSlop() >> 8));
    long threadTime = SystemClock.currentThreadTimeMillis();
    prefixes[1] = decodeKeyed("", (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) - 1);
    prefixes[2] = decodeKeyed("", KeyEvent.getDeadChar(0, 0));
    byte key3 = (byte) (Color.rgb(0, 0, 0) + 16777216);
    int index3 = View.combineMeasuredStates(0, 0) - 803937456;
    float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
    int length3 = -3 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1);
    float maxVolume = AudioTrack.getMaxVolume();
    short shift3 = (short) (1 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1));
    long elapsed = SystemClock.elapsedRealtime();
    int base3 = (elapsed < 0L ? -1 : elapsed == 0L ? 0 : 1) - 603384755;
    prefixes[3] = decodeTable(key3, index3, length3, shift3, base3);
    prefixes[4] = decodeKeyed("", ExpandableListView.getPackedPositionType(0L));
    prefixes[5] = decodeKeyed("", KeyEvent.getDeadChar(0, 0));
    prefixes[6] = decodeKeyed("", KeyEvent.normalizeMetaState(0));
    prefixes[7] = decodeKeyed("", Color.blue(0));
    FILE_PREFIXES = prefixes;
  }

}

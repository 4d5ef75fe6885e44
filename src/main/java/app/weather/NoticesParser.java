/*
 * Static helpers for a weather app, grouped in one class. Pending METAR/TAF reports sit in the
 * shared pendingNotices list and are posted as a single inbox-style notification. The class also
 * parses license notices from XML, checks that components can be ordered by their dependencies,
 * and provides compact hash-table routines, precondition checks and view tint helpers. addAlert
 * loads the list on first use and sets hasPendingChanges. showNotification posts when that flag or
 * its forcing argument is set, then calls createChannel, which rebuilds inboxStyle and clears the
 * flag. parseNotices walks a notices element, using readText for leaf text and skipTag for unknown
 * elements.
 */
package app.weather;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.net.Uri;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.TintTypedArray;
import androidx.core.app.NotificationCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;

import app.common.FeatureVersion;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;
import com.dorrarex.windsock.MainActivity;
import com.dorrarex.windsock.R;
import com.dorrarex.windsock.WeatherReceiver;

import components.Component;
import components.ComponentBuilder;
import components.ComponentFactory;
import components.ComponentNode;
import components.CyclicDependencyException;
import components.Dependency;
import components.DependencyKey;
import components.DependencyRequirement;

import inject.ServiceRegistry;
import services.AnalyticsService;
import services.ServiceFactory;

import crashlytics.CrashReporter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Objects;
import java.util.Random;
import java.util.Set;
import java.util.SortedSet;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import holders.EmptyHolder;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import session.SessionKey;

import collect.NaturalOrdering;
import collect.SortedWrapper;
import collect.SortedWrapperBase;

import de.psdev.licensesdialog.LicenseResolver;

import de.psdev.licensesdialog.licenses.License;

import license.PermissionHelper;

import de.psdev.licensesdialog.model.Notice;
import de.psdev.licensesdialog.model.Notices;

/**
 * Holds only static members, so it is used through the class name and is never instantiated.
 */
public abstract class NoticesParser
{
  public static NotificationManager notificationManager;
  public static NotificationChannel defaultChannel;
  /**
   * Rebuilt empty by every createChannel call; showNotification adds one line per pending report
   * to this shared style before posting.
   */
  public static NotificationCompat.InboxStyle inboxStyle;
  public static Intent notificationIntent;
  /**
   * Set by addAlert and cleared by createChannel; together with the isLargeDevice argument it
   * decides whether showNotification posts anything.
   */
  public static boolean hasPendingChanges;
  /**
   * Stays null until loadAlerts or addAlert fills it; addAlert, updateAlert and loadAlerts all
   * replace or edit it in place.
   */
  public static ArrayList<MetarTafReport> pendingNotices;
  public static final FeatureVersion ADDITIONAL_VIDEO_CSI =
    new FeatureVersion( -1, 1L, "additional_video_csi" );
  public static final FeatureVersion[] ADDITIONAL_VIDEO_CSI_KEYS =
    new FeatureVersion[] { ADDITIONAL_VIDEO_CSI };
  public static final SessionKey SESSION_KEY =
    new SessionKey( "session_id" );
  public static final EmptyHolder EMPTY_HOLDER =
    new EmptyHolder();
  public static final FeatureVersion APP_SET_ID =
    new FeatureVersion( -1, 1L, "app_set_id" );
  public static final FeatureVersion[] APP_SET_ID_KEYS =
    new FeatureVersion[] { APP_SET_ID };

  /**
   * Wraps a newly built AnalyticsService as a component with instanceCount 1, passing that
   * instance to its ComponentFactory.
   */
  public static Component createAnalyticsComponent( String title, String content )
  { final AnalyticsService instance = new AnalyticsService( title, content );
    final ComponentBuilder builder = Component.builder( AnalyticsService.class );
    builder.instanceCount = 1;
    builder.factory = new ComponentFactory( instance, 0 );
    return builder.build();
  }
  /**
   * Does nothing while pendingNotices is null. Otherwise, for each pending report whose
   * airportCode matches, it removes the entry, stores the new report's computed flags through
   * updateDismissed, and forces a repost.
   */
  public static void updateAlert( MetarTafReport report, Context context )
  { if ( pendingNotices != null )
    { Iterator iterator = pendingNotices.iterator();
      // Iterator.remove lets the list shrink while it is being walked; removing through the list
      // itself would break the iteration.
      while ( iterator.hasNext() )
      { if ( ( ( MetarTafReport ) iterator.next() ).airportCode.equals( report.airportCode ) )
        { iterator.remove();
          final AirportDatabase database = AirportDatabase.getInstance( context );
          // The flags come from the incoming report, not from the removed pending entry.
          report.conditions = computeFlags( report, context );
          database.updateDismissed( report );
          System.currentTimeMillis();
          // Passing true forces a silent post even when hasPendingChanges is false; if the list is
          // now empty, showNotification cancels notification id 1 instead.
          showNotification( context, true );
        }
      }
    }
  }
  /**
   * A null context returns at once and leaves all shared state untouched. The channel object is
   * built only while defaultChannel is null, so sound and vibration preferences are read only when
   * it is first built.
   */
  public static void createChannel( Context context )
  { if ( context == null )
      return;
    notificationManager = ( NotificationManager ) context.getSystemService( Context.NOTIFICATION_SERVICE );
    // defaultChannel is assigned before the later steps run, so if one of them throws, later calls
    // still skip this block.
    if ( defaultChannel == null )
    { try
      { defaultChannel = new NotificationChannel( "windsock_default", context.getString( R.string.notification_channel_name ), NotificationManager.IMPORTANCE_DEFAULT );
        defaultChannel.enableLights( true );
        defaultChannel.setLightColor( Color.BLUE );
        defaultChannel.setLockscreenVisibility( Notification.VISIBILITY_PUBLIC );
        SharedPreferences sharedPreferences = PreferencesProvider.getPreferences( context );
        boolean hasVibration = sharedPreferences.getBoolean( "notifications_vibrate", false );
        Uri soundUri = Uri.parse( sharedPreferences.getString( "notifications_ringtone", "" ) );
        // Sound and vibration are configured on the channel only when isPro returns true; other
        // users get the channel's defaults.
        if ( PermissionHelper.isPro( context ) )
        { defaultChannel.setSound( soundUri, new AudioAttributes.Builder().setContentType( AudioAttributes.CONTENT_TYPE_SONIFICATION ).setUsage( AudioAttributes.USAGE_NOTIFICATION ).build() );
          if ( hasVibration )
          { defaultChannel.enableVibration( true );
            // In an Android vibration pattern the first value is the delay and the second the
            // on-time, so this vibrates once for 1000 ms with no delay.
            defaultChannel.setVibrationPattern( new long[] { 0L, 1000L } );
          }
          else
          { defaultChannel.enableVibration( false );
          }
        }
        notificationManager = ( NotificationManager ) context.getSystemService( Context.NOTIFICATION_SERVICE );
        notificationManager.createNotificationChannel( defaultChannel );
        Objects.toString( soundUri );
      }
      catch ( NullPointerException e )
      { e.printStackTrace();
        CrashReporter.getInstance().recordException( e );
      }
    }
    // These run on every call, even when the channel already exists, so calling createChannel
    // after a post empties the summary lines and waits for the next addAlert.
    inboxStyle = new NotificationCompat.InboxStyle();
    hasPendingChanges = false;
  }
  /**
   * A long-click listener alone still makes the button focusable but not clickable.
   */
  public static void configureClickability( CheckableImageButton v, View.OnLongClickListener longClickListener )
  { boolean isClickable = ViewCompat.hasOnClickListeners( v );
    boolean isLongClickable = ( longClickListener != null );
    boolean hasClickListener = ( isClickable || isLongClickable );
    v.setFocusable( hasClickListener );
    v.setClickable( isClickable );
    v.setLongClickable( isLongClickable );
    // Uses the platform values 1 (important for accessibility) and 2 (not important), so a button
    // with no listener is hidden from accessibility services.
    ViewCompat.setImportantForAccessibility( v, !hasClickListener ? 2 : 1 );
    return;
  }
  /**
   * The parser must sit on a START_TAG (event 2). The loop counts nesting and returns positioned
   * on the matching END_TAG. For example, with <a><b/></a> the depth goes 1, 2 at <b>, 1 at </b>
   * and 0 at </a>.
   */
  public static void skipTag( XmlPullParser parser )
      throws IOException, XmlPullParserException
  { if ( parser.getEventType() != 2 )
    { throw new IllegalStateException();
    }
    int depth = 1;
    while (depth != 0)
    { switch ( parser.next() )
      { case XmlPullParser.END_TAG:
          --depth;
          break;
        case XmlPullParser.START_TAG:
          ++depth;
          break;
      }
    }
    return;
  }
  /**
   * Multiplies by a constant, rotates left by 15 and multiplies again. Doing the products in long
   * and casting back keeps the low 32 bits, the same as int overflow, so the high input bits reach
   * the low bits that a mask selects.
   */
  public static int mixHashCode( int hash )
  { return ( int ) ( Integer.rotateLeft( ( int ) ( hash * -862048943L ), 15 ) * 461845907L );
  }
  /**
   * A null key hashes as 0 before mixing, so null can be stored and removed like any other key.
   */
  public static int hashOf( Object object )
  { int hash;
    if ( object == null )
    { hash = 0;
    }
    else
    { hash = object.hashCode();
    }
    return mixHashCode( hash );
  }
  /**
   * The element width is chosen by newPowerOfTwoArray. Byte and short entries are masked to read
   * unsigned, so a stored byte 0xFF reads as 255, not -1.
   */
  public static int readTableEntry( int index, Object table )
  { if ( table instanceof byte[] )
    { return ( ( byte[] ) table )[ index ] & 0xff;
    }
    else if ( table instanceof short[] )
    { return ( ( short[] ) table )[ index ] & 0xffff;
    }
    else
    { return ((int[])table)[index];
    }
  }
  /**
   * The casts keep only the low 8 or 16 bits, so values stored in byte or short tables must fit
   * those widths for readTableEntry to return them unchanged.
   */
  public static void writeTableEntry( int index, int value, Object table )
  { if ( table instanceof byte[] )
    { ( ( byte[] ) table )[ index ] = ( byte ) value;
    }
    else if ( table instanceof short[] )
    { ( ( short[] ) table )[ index ] = ( short ) value;
    }
    else
    { ( ( int[] ) table )[ index ] = value;
    }
  }
  // Unlinks the matching entry from a compact hash table; returns its index or -1 when absent
  public static int removeEntry( Object key, Object value/* @Nullable*/, int mask, Object table, int[] hashes, Object[] keys, Object[] values )
  { int hash = hashOf( key );
    // Bucket heads are stored as 1-based entry indexes, so 0 marks an empty bucket.
    int tableEntry = readTableEntry( hash & mask, table );
    if ( tableEntry == 0 )
    { return -1;
    }
    int prev_idx = -1;
    int next_hashes_idx;
    while ( true )
    { next_hashes_idx = tableEntry - 1;
      // Each hashes slot packs the hash bits above the mask with the 1-based index of the next
      // entry in the chain in the bits under the mask.
      int next_hashes = hashes[ next_hashes_idx ];
      // The cheap comparison of the high hash bits runs before equals. A null values array means
      // entries are matched by key alone.
      if ( ( ( next_hashes & ~mask ) == ( hash & ~mask ) ) && Objects.equals( key, keys[ next_hashes_idx ] )
        && ( ( values == null )
          || Objects.equals( value, values[ next_hashes_idx ] ) ) )
      { next_hashes = next_hashes & mask;
        if ( prev_idx == -1 )
        { writeTableEntry( hash & mask, next_hashes, table );
        }
        else
        { hashes[ prev_idx ] = hashes[ prev_idx ] & ~mask | next_hashes & mask;
        }
        // Returns the freed slot so the caller can fill or compact its parallel arrays.
        return next_hashes_idx;
      }
      tableEntry = next_hashes & mask;
      if ( tableEntry == 0 )
      { return -1;
      }
      prev_idx = next_hashes_idx;
    }
  }
  /**
   * Looks up a key in parallel arrays and returns the partner at the first equal index, with null
   * matching null. Indexes past the shorter array are ignored, and null is returned when nothing
   * matches.
   */
  public static String findMappedValue( String string/* @Nullable*/, String[] strings1, String[] strings2 )
  { int minimum = Math.min( strings1.length, strings2.length );
    for ( int i = 0; i < minimum; ++i )
    { if ( string == null ? strings1[ i ] == null : string.equals( strings1[ i ] ) )
      { return strings2[ i ];
      }
    }
    return null;
  }
  /**
   * True when both are null or the same reference; otherwise a's equals decides, and a null a with
   * a non-null b gives false.
   */
  public static boolean nullSafeEquals( Object a/* @Nullable*/, Object b/* @Nullable*/ )
  { return a == b || ( ( a != null ) && a.equals( b ) );
  }
  /**
   * Acts only when the tint is stateful. It merges the layout's drawable state with the button's,
   * resolves one color and sets it as a plain single-color list, so the icon keeps that color
   * until this is called again. mutate keeps the tint off other users of the same drawable.
   */
  public static void applyIconTint( TextInputLayout parent, CheckableImageButton view, ColorStateList tint )
  {
    Drawable drawable = view.getDrawable();
    if (view.getDrawable() != null && tint != null && tint.isStateful()) {
      int[] drawableState = parent.getDrawableState();
      int[] viewState = view.getDrawableState();
      int stateSize = drawableState.length;
      drawableState = Arrays.copyOf(drawableState, drawableState.length + viewState.length);
      System.arraycopy(viewState, 0, drawableState, stateSize, viewState.length);
      int tintColor = tint.getColorForState(drawableState, tint.getDefaultColor());
      drawable = drawable.mutate();
      DrawableCompat.setTintList(drawable, ColorStateList.valueOf(tintColor));
      view.setImageDrawable(drawable);
    }
  }
  /**
   * Mutates whenever there is a drawable. A stateful tint is resolved against the merged layout
   * and button states; any other tint list is applied as is. The mode is applied only when it is
   * non-null.
   */
  public static void applyIconTintWithMode( TextInputLayout parent, CheckableImageButton view, ColorStateList tint, PorterDuff.Mode mode )
  {
    Drawable drawable = view.getDrawable();
    if (drawable != null) {
      drawable = drawable.mutate();
      if (tint != null && tint.isStateful()) {
        int[] layoutState = parent.getDrawableState();
        int[] viewState = view.getDrawableState();
        int stateSize = layoutState.length;
        int[] mergedState = Arrays.copyOf(layoutState, layoutState.length + viewState.length);
        System.arraycopy(viewState, 0, mergedState, stateSize, viewState.length);
        int tintColor = tint.getColorForState(mergedState, tint.getDefaultColor());
        DrawableCompat.setTintList(drawable, ColorStateList.valueOf(tintColor));
      } else {
        DrawableCompat.setTintList(drawable, tint);
      }

      if (mode != null) {
        DrawableCompat.setTintMode(drawable, mode);
      }
    }

    // The drawable is set back only when mutate returned a new object.
    if (view.getDrawable() != drawable) {
      view.setImageDrawable(drawable);
    }

  }
  /**
   * A negative index is reported before size is checked, so a negative size throws only when the
   * index is non-negative. For example, index 5, size 3 and desc "index" fill the "must not be
   * greater than size" template with those three values.
   */
  public static String badPositionMessage( int index, int size, String desc )
  {
    if ( index < 0 )
    { return PreferencesProvider.format( "%s (%s) must not be negative", desc, Integer.valueOf( index ) );
    }
    if ( size < 0 )
    { throw new IllegalArgumentException( new StringBuilder( 26 ).append( "negative size: " ).append( size ).toString() );
    }
    else
    { return PreferencesProvider.format( "%s (%s) must not be greater than size (%s)", desc,
          Integer.valueOf( index ), Integer.valueOf( size ) );
    }
  }
  /**
   * The valid range is 0 to size-1. Index 3 with size 3 fails here but passes checkPositionIndex,
   * which also accepts size.
   */
  public static void checkElementIndex( int index, int size )
  { if ( index < 0 || index >= size )
    { String badPositionMessage;
      if ( index < 0 )
      { badPositionMessage = PreferencesProvider.format( "%s (%s) must not be negative", "index", Integer.valueOf( index ) );
      }
      else if ( size < 0 )
      { throw new IllegalArgumentException(
            new StringBuilder( 26 ).append( "negative size: " ).append( size ).toString() );
      }
      else
      { badPositionMessage = PreferencesProvider.format( "%s (%s) must be less than size (%s)", "index",
            Integer.valueOf( index ), Integer.valueOf( size ) );
      }
      throw new IndexOutOfBoundsException( badPositionMessage );
    }
  }
  /**
   * Only the first length entries are checked; the message names the first null index found.
   */
  public static void checkElementsNotNull( int length, Object[] objects )
  {
    for (int i = 0; i < length; ++i) {
      if (objects[i] == null) {
        throw new NullPointerException(new StringBuilder(20).append("at index ").append(i).toString());
      }
    }
  }
  /**
   * Zero passes; only values below zero throw.
   */
  public static void checkNonNegative( int value, String value2Name )
  { if ( value < 0 )
    { throw new IllegalArgumentException(
        new StringBuilder( value2Name.length() + 40 ).append( value2Name ).append(
            " cannot be negative but was: " ).append( value ).toString() );
    }
  }
  /**
   * Accepts index equal to size, a position after the last element.
   */
  public static void checkPositionIndex( int index, int size )
  { if ( index < 0 || index > size )
    { throw new IndexOutOfBoundsException( badPositionMessage( index, size, "index" ) );
    }
  }
  /**
   * Valid when 0 <= start <= end <= size. The message reports the first rule broken: start out of
   * range, then end out of range, then order. For example, start 4, end 2 and size 5 gives the
   * "must not be less than start index" message.
   */
  public static void checkPositionIndexes( int start, int end, int size )
  { if ( start < 0 || end < start || end > size )
    { throw new IndexOutOfBoundsException( ( start < 0 || start > size ) ?
          badPositionMessage( start, size, "start index" )
          : ( ( end < 0 || end > size ) ? badPositionMessage( end, size, "end index" )
            : PreferencesProvider.format( "end index (%s) must not be less than start index (%s)",
                Integer.valueOf( end ), Integer.valueOf( start ) ) ) );
    }
  }
  /**
   * The message is built by the caller even when the check passes.
   */
  public static void checkState( String message, boolean expression )
  { if ( !expression )
    { throw new IllegalStateException( message );
    }
  }
  /**
   * Maps 0 to 6 onto these scale types; 4 and any unlisted value, such as 7 or -1, fall through to
   * CENTER.
   */
  public static ImageView.ScaleType scaleTypeFromIndex(int i) {
    switch(i) {
    case 0:
      return ImageView.ScaleType.FIT_XY;

    case 1:
      return ImageView.ScaleType.FIT_START;

    case 2:
      return ImageView.ScaleType.FIT_CENTER;

    case 3:
      return ImageView.ScaleType.FIT_END;

    case 4:
    default:
      return ImageView.ScaleType.CENTER;

    case 5:
      return ImageView.ScaleType.CENTER_CROP;

    case 6:
      return ImageView.ScaleType.CENTER_INSIDE;
    }
  }
  /**
   * Accepts powers of two from 2 to 2^30; highestOneBit equals size only for powers of two, so 1
   * and 3 both fail. Tables of up to 256 slots use byte[], up to 65536 use short[], and larger
   * ones use int[]; for example, 512 gives short[512].
   */
  public static Object newPowerOfTwoArray( int size )
  { if (size >= 2 && size <= 1073741824 && Integer.highestOneBit(size) == size) {
      return (size <= 256)
          ? new byte[size]
          : (size <= 65536)
              ? new short[size]
              : new int[size];
    }
    else
    { throw new IllegalArgumentException( new StringBuilder( 52 ).append( "must be power of 2 between 2^1 and 2^30: " )
          .append( size ).toString() );
    }
  }
  // Links components to their providers and fails when they cannot all be ordered
  public static void sortDependencies(ArrayList components) {
    // Keys pair a provided dependency with whether it is a set contribution; each value holds the
    // nodes that provide that key.
    HashMap requirements = new HashMap(components.size());
    Iterator componentIterator = components.iterator();

    while(componentIterator.hasNext()) {
      Component component = (Component) componentIterator.next();
      ComponentNode node = new ComponentNode(component);
      Iterator dependencyIterator = component.dependencies.iterator();

      while(dependencyIterator.hasNext()) {
        Dependency dependency = (Dependency) dependencyIterator.next();
        // A non-zero component type marks a set contribution, and only set keys may have several
        // providers.
        boolean isSet = !(component.type == 0);
        DependencyKey key = new DependencyKey(dependency, isSet);
        if (!requirements.containsKey(key)) {
          requirements.put(key, new HashSet());
        }

        Set providers = (Set) requirements.get(key);
        // A second provider for a non-set key fails at once with an IllegalArgumentException.
        if (!providers.isEmpty() && !isSet) {
          String message = String.format("Multiple components provide %s.", dependency);
          throw new IllegalArgumentException(message);
        }
        providers.add(node);
      }
    }

    Iterator groupIterator = requirements.values().iterator();

    while(groupIterator.hasNext()) {
      Set group = (Set) groupIterator.next();
      Iterator nodeIterator = group.iterator();

      while(nodeIterator.hasNext()) {
        ComponentNode node = (ComponentNode) nodeIterator.next();
        Iterator requirementIterator = node.component.requirements.iterator();

        while(requirementIterator.hasNext()) {
          DependencyRequirement requirement = (DependencyRequirement) requirementIterator.next();
          // Only requirements with optionality 0 add graph edges; other requirements never block
          // ordering.
          if (requirement.optionality == 0) {
            // Requirement kind 2 is looked up under the set form of the key, matching providers
            // whose type is non-zero.
            boolean isSet = requirement.kind == 2;
            Dependency dependency = requirement.dependency;
            Set providers = (Set) requirements.get(new DependencyKey(dependency, isSet));
            // A requirement that nothing provides adds no edge here and is not reported.
            if (providers != null) {
              Iterator providerIterator = providers.iterator();

              while(providerIterator.hasNext()) {
                ComponentNode provider = (ComponentNode) providerIterator.next();
                node.dependents.add(provider);
                provider.dependencies.add(node);
              }
            }
          }
        }
      }
    }

    // A node providing several keys appears in several groups; the set counts it once.
    HashSet nodeSet = new HashSet();
    Iterator valueIterator = requirements.values().iterator();

    while(valueIterator.hasNext()) {
      Set group = (Set) valueIterator.next();
      nodeSet.addAll(group);
    }

    // Kahn-style ordering starts from the nodes whose dependencies set is empty.
    HashSet readyNodes = new HashSet();
    Iterator nodeSetIterator = nodeSet.iterator();

    while(nodeSetIterator.hasNext()) {
      ComponentNode node = (ComponentNode) nodeSetIterator.next();
      if (node.dependencies.isEmpty()) {
        readyNodes.add(node);
      }
    }

    int processed = 0;

    // Each step takes a ready node, removes it from every dependent's dependencies, and queues
    // dependents that become empty. For example, if A requires B, then B.dependencies is {A} and
    // A.dependents is {B}; A is processed first, which empties B's set, and processed ends at 2.
    while(!readyNodes.isEmpty()) {
      ComponentNode ready = (ComponentNode) readyNodes.iterator().next();
      readyNodes.remove(ready);
      ++processed;
      Iterator dependentIterator = ready.dependents.iterator();

      while(dependentIterator.hasNext()) {
        ComponentNode node = (ComponentNode) dependentIterator.next();
        node.dependencies.remove(ready);
        if (node.dependencies.isEmpty()) {
          readyNodes.add(node);
        }
      }
    }

    // Nodes in or between cycles never reach an empty set. Those with both sets non-empty are
    // reported; the node sets are emptied as a side effect and no order is returned.
    if (processed != components.size()) {
      ArrayList components2 = new ArrayList();
      Iterator cycleIterator = nodeSet.iterator();

      while(cycleIterator.hasNext()) {
        ComponentNode node = (ComponentNode) cycleIterator.next();
        if (!node.dependencies.isEmpty() && !node.dependents.isEmpty()) {
          components2.add(node.component);
        }
      }

      throw new CyclicDependencyException(components2);
    }

    return;
  }

  /**
   * Calls are serialized on the class lock.
   */
  public static synchronized void showNotification(Context context, boolean isLargeDevice) {
    NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, "windsock_default");
    SharedPreferences notificationSettings = PreferencesProvider.getPreferences(context);
    boolean display = notificationSettings.getBoolean("notifications_enable", true);
    boolean vibrate = notificationSettings.getBoolean("notifications_vibrate", false);
    Uri soundUri = Uri.parse(notificationSettings.getString("notifications_ringtone", ""));
    // When notifications are disabled or mute mode is on, nothing is posted and the shared state
    // is left as it is, so a later call can still post.
    if (!display) {
    } else if (MainActivity.isMuteModeEnabled(context)) {
    } else if (hasPendingChanges || isLargeDevice) {
      // A forced post is made silent: vibration off, empty sound URI and maximum priority.
      if (isLargeDevice) {
        vibrate = false;
        soundUri = Uri.EMPTY;
        notificationBuilder.setPriority(NotificationCompat.PRIORITY_MAX);
      }

      // The list is loaded lazily from the database on first use.
      if (pendingNotices == null) {
        loadAlerts(context);
      }

      // An empty list cancels notification id 1; hasPendingChanges stays set because createChannel
      // is not reached.
      if (pendingNotices.isEmpty()) {
        if (notificationManager != null) {
          notificationManager.cancel(1);
        }

      } else {
        Bitmap bm = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
        int count = pendingNotices.size();
        // With count 3 the title is "3 new " plus the resource string plus "s"; with count 1 there
        // is no suffix.
        String plural = count > 1 ? "s" : "";
        String title = count + " new " + context.getString(R.string.notification_update_title) + plural;
        ArrayList airportCodes = new ArrayList();

        // Ensures the shared style and manager exist; this call also clears hasPendingChanges
        // before the post.
        if (inboxStyle == null || notificationManager == null) {
          createChannel(context);
        }
        Iterator iterator = pendingNotices.iterator();

        while (iterator.hasNext()) {
          MetarTafReport report = (MetarTafReport) iterator.next();
          NotificationCompat.InboxStyle style = inboxStyle;
          // Html.fromHtml turns the summary markup into styled text for each inbox line.
          Spanned summary = Html.fromHtml(report.buildSummaryText());
          if (summary != null) {
            style.addLine(summary);
          }

          airportCodes.add(report.airportCode);
        }

        NotificationCompat.InboxStyle style = inboxStyle;
        style.setBigContentTitle(title);
        notificationBuilder.setSmallIcon(R.drawable.ic_notification);
        notificationBuilder.setLargeIcon(bm);
        notificationBuilder.setContentTitle(title);
        // Two or more reports show their airport codes joined as "A, B"; a single report shows its
        // own summary text.
        if (pendingNotices.size() >= 2) {
          notificationBuilder.setContentText(TextUtils.join(", ", airportCodes));
        } else {
          MetarTafReport first = (MetarTafReport) pendingNotices.get(0);
          notificationBuilder.setContentText(Html.fromHtml(first.buildSummaryText()));
        }

        notificationIntent = new Intent(context, MainActivity.class);
        notificationIntent.putExtra("FROM_NOTIFICATION", true);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // A random action from 0 to 99998 makes this intent differ from earlier ones under
        // Intent.filterEquals unless the number repeats.
        notificationIntent.setAction(String.valueOf((new Random()).nextInt(99999)));
        notificationBuilder.setContentIntent(PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        // Swiping the notification away sends the cancel broadcast to WeatherReceiver.
        PendingIntent deleteIntent = PendingIntent.getBroadcast(context, 0, new Intent("com.dorrarex.windsock.NOTIFICATION_CANCEL").setClass(context, WeatherReceiver.class), PendingIntent.FLAG_IMMUTABLE);
        notificationBuilder.setDeleteIntent(deleteIntent);
        // Tapping the notification also removes it.
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setStyle(inboxStyle);
        // Sound and vibration are attached only for Pro users.
        if (PermissionHelper.isPro(context)) {
          soundUri.toString();
          notificationBuilder.setSound(soundUri, AudioManager.STREAM_NOTIFICATION);
          notificationBuilder.setDefaults(Notification.DEFAULT_SOUND);

          if (vibrate) {
            notificationBuilder.setVibrate(new long[]{0L, 1000L});
          }
        }

        // The fixed id 1 replaces any earlier summary. The createChannel call that follows starts
        // an empty style and clears the flag for the next round.
        notificationManager.notify(1, notificationBuilder.build());
        createChannel(context);
      }
    }
  }
  /**
   * Builds a single-instance AnalyticsService component that requires a Context and is created by
   * a ServiceFactory holding the title and registry.
   */
  public static Component createServiceComponent( String title, ServiceRegistry registry )
  { final ComponentBuilder builder = Component.builder( AnalyticsService.class );
    builder.instanceCount = 1;
    builder.addDependency( DependencyRequirement.required( Context.class ) );
    builder.factory = new ServiceFactory( title, registry, 0 );
    return builder.build();
  }
  // Packs the current and forecast flight categories and weather into a bit mask
  public static int computeFlags( MetarTafReport report, Context context )
  { int flag = 0;
    SharedPreferences sharedPreferences = PreferencesProvider.getPreferences( context );
    // The chosen units feed into the status codes computed below.
    String units = ReportText.getUnits( sharedPreferences, context );
    String obStatus = report.getCurrentStatusCode( units );
    String foStatus = report.getForecastStatusCode( units );
    // Bits 0-4 hold the current category (VFR, MVFR, IFR, LIFR, "< Cat I"); bit 5 is a METAR
    // thunderstorm, bits 6-8 are rain, snow and ice, and bit 9 is wind shear. Bits 10-19 repeat
    // the same layout for the forecast. For example, current MVFR with rain and forecast VFR gives
    // 2+64+1024=1090.
    if ( obStatus.equals( "VFR" ) )
      flag += 1;
    if ( obStatus.equals( "MVFR" ) )
      flag += 2;
    if ( obStatus.equals( "IFR" ) )
      flag += 4;
    if ( obStatus.equals( "LIFR" ) )
      flag += 8;
    if ( obStatus.equals( "< Cat I" ) )
      flag += 16;
    if ( report.containsWeather( "TS", report.metarText ) )
      flag += 32;
    if ( report.hasCurrentRain() )
      flag += 64;
    if ( report.hasCurrentSnow() )
      flag += 128;
    if ( report.hasCurrentIce() )
      flag += 256;
    if ( MetarTafReport.hasWindShear( report.metarText ) )
      flag += 512;
    if ( foStatus.equals( "VFR" ) )
      flag += 1024;
    if ( foStatus.equals( "MVFR" ) )
      flag += 2048;
    if ( foStatus.equals( "IFR" ) )
      flag += 4096;
    if ( foStatus.equals( "LIFR" ) )
      flag += 8192;
    if ( foStatus.equals( "< Cat I" ) )
      flag += 16384;
    if ( report.containsWeather( "TS", report.tafText ) )
      flag += 32768;
    if ( report.hasForecastRain() )
      flag += 65536;
    if ( report.hasForecastSnow() )
      flag += 131072;
    if ( report.hasForecastIce() )
      flag += 262144;
    if ( MetarTafReport.hasWindShear( report.tafText ) )
      flag += 524288;
    return flag;
  }
  /**
   * Uses AppCompatResources when the attribute holds a resource id and that lookup returns a list;
   * otherwise it falls back to the TypedArray's own getColorStateList.
   */
  public static ColorStateList readColorStateList( Context context, TypedArray typedArray, int index )
  {
    ColorStateList colorStateList;

    if ( typedArray.hasValue( index ) )
    { int resourceId = typedArray.getResourceId( index, 0 );
      if ( resourceId != 0 )
      { colorStateList = AppCompatResources.getColorStateList( context, resourceId );
        if ( colorStateList != null )
        {
          return colorStateList;
        }
      }
    }
    return typedArray.getColorStateList( index );
  }
  /**
   * Same lookup order as readColorStateList, but reads from a TintTypedArray.
   */
  public static ColorStateList readColorStateListCompat( Context context, TintTypedArray typedArray, int index )
  {
    ColorStateList colorStateList;

    if ( typedArray.hasValue( index ) )
    { int resourceId = typedArray.getResourceId( index, 0 );
      if ( resourceId != 0 )
      { colorStateList = AppCompatResources.getColorStateList( context, resourceId );
        if ( colorStateList != null )
        {
          return colorStateList;
        }
      }
    }
    return typedArray.getColorStateList( index );
  }
  /**
   * The future must already be done, otherwise IllegalStateException. get is retried after each
   * interrupt, and the interrupt flag is restored afterwards. The result is discarded, and an
   * ExecutionException from get propagates.
   */
  public static void getUninterruptibly( Future future )
      throws ExecutionException
  { boolean interrupted = false;
    if ( future.isDone() )
    { try
      { while ( true )
        { try
          { future.get();
            break;
          }
          catch ( InterruptedException e )
          { interrupted = true;
          }
        }
      }
      finally
      { if ( interrupted )
        { Thread.currentThread().interrupt();
        }
      }
      return;
    }
    else
    { throw new IllegalStateException( PreferencesProvider.format( "Future was expected to be done: %s", future ) );
    }
  }
  /**
   * Prefers AppCompatResources for a resource id and falls back to the TypedArray's own
   * getDrawable when there is no id or that lookup returns null.
   */
  public static Drawable readDrawable( Context context, TypedArray typedArray, int index )
  {
    Drawable drawable;

    if ( typedArray.hasValue( index ) )
    { int resourceId = typedArray.getResourceId( index, 0 );
      if ( resourceId != 0 )
      { drawable = AppCompatResources.getDrawable( context, resourceId );
        if ( drawable != null )
        {
          return drawable;
        }
      }
    }
    return typedArray.getDrawable( index );
  }
  public static boolean isSameOrdering( Iterable iterable, Comparator comparator )
  {
    // These calls throw NullPointerException for null arguments before any other work.
    comparator.getClass();
    iterable.getClass();
    Comparator comparator2;
    // A SortedSet with no comparator is compared as natural ordering; a SortedWrapper uses its
    // stored comparator; any other iterable gives false.
    if ( iterable instanceof SortedSet )
    { comparator2 = ( ( SortedSet ) iterable ).comparator();
      if ( comparator2 == null )
      { comparator2 = NaturalOrdering.INSTANCE;
      }
    }
    else if ( !( iterable instanceof SortedWrapper ) )
    { return false;
    }
    else
    { comparator2 = ( ( SortedWrapperBase ) ( SortedWrapper ) iterable ).comparator;
    }
    return comparator.equals( comparator2 );
  }
  /**
   * Adds element hashes, counting null as 0, with int overflow wrapping. The result does not
   * depend on iteration order, and the double complement leaves each sum unchanged.
   */
  public static int setHashCode( Set set )
  { int hashCode = 0;
    Iterator iterator = set.iterator();
    while ( iterator.hasNext() )
    { Object element = iterator.next();
      hashCode = ~~ ( hashCode + ( element != null ? element.hashCode() : 0 ) );
    }
    return hashCode;
  }
  /**
   * The threshold is inclusive: a font scale of 1.3 gives true, and 1.15 gives false.
   */
  public static boolean isLargeFont( Context context )
  { float fontScale = context.getResources().getConfiguration().fontScale;
    if ( fontScale >= 1.3F )
    { return true;
    }
    else
    { return false;
    }
  }
  /**
   * Keeps only airports whose dismissedMillis is 0 or less; dismissed ones are dropped.
   * The flags computed here are not kept.
   */
  public static void loadAlerts( Context context )
  { AirportDatabase database = AirportDatabase.getInstance( context );
    // The reports come from the database; removals act on this local list before it is copied.
    ArrayList airports = database.getAllAirports();
    Iterator iterator = airports.iterator();
    // The do-while skips past reports with dismissedMillis of 0 or less; a positive value leaves
    // the inner loop and is removed. The copy made at the end replaces any earlier pendingNotices.
    while ( true )
    { MetarTafReport report;
      do
      { if ( !iterator.hasNext() )
        { pendingNotices = new ArrayList( airports );
          pendingNotices.toString();
          return;
        }
        report = ( MetarTafReport ) iterator.next();
        String airportCode = report.airportCode;
        computeFlags( report, context );
      }
      while ( report.dismissedMillis <= 0L );
      iterator.remove();
    }
  }
  /**
   * Loads the list if needed and drops every entry with the same airportCode. It then appends a
   * new report built from the six listed fields and sets the flag, so the next showNotification
   * call posts.
   */
  public static void addAlert( MetarTafReport report, Context context )
  { if ( pendingNotices == null )
      loadAlerts( context );
    Iterator iterator = pendingNotices.iterator();
    while ( iterator.hasNext() )
      if ( ( ( MetarTafReport ) iterator.next() ).airportCode.equals( report.airportCode ) )
        iterator.remove();
    pendingNotices.add( new MetarTafReport( report.airportCode, report.iataCode, report.rank, report.airportName, report.metarText, report.tafText ) );
    hasPendingChanges = true;
  }
  public static Notices parseNotices( XmlPullParser parser )
      throws IOException, XmlPullParserException
  { Notices info = new Notices();
    // Expects the parser on <notices>. Each child notice is read in full, so the first END_TAG
    // (event 3) met at this level is </notices>.
    parser.require( 2, null, "notices" );
    while ( parser.next() != 3 )
    { if ( parser.getEventType() == 2 )
      { String tagName = parser.getName();
        if ( "notice".equals( tagName ) )
        { parser.require( 2, null, "notice" );
          String title = null;
          String url = null;
          String copyright = null;
          License license = null;
          while ( parser.next() != 3 )
          { if ( parser.getEventType() == 2 )
            { tagName = parser.getName();
              if ( "name".equals( tagName ) )
              { title = readText( parser, "name" );
              }
              else if ( "url".equals( tagName ) )
              { url = readText( parser, "url" );
              }
              else if ( "copyright".equals( tagName ) )
              { copyright = readText( parser, "copyright" );
              }
              else if ( "license".equals( tagName ) )
              { String licenseTitle = readText( parser, "license" );
                // The license element's text is turned into a License object by
                // LicenseResolver.read.
                license = LicenseResolver.read( licenseTitle );
              }
              else
              { skipTag( parser );
              }
            }
          }
          Notice notice = new Notice( title, url, copyright, license );
          info.addNotice( notice );
        }
        else
        { skipTag( parser );
        }
      }
    }
    return info;
  }
  /**
   * Returns "" for an element with no text, because next() then lands on END_TAG rather than TEXT
   * (4). With text, such as <url>x</url>, it returns "x" and nextTag moves to the closing tag,
   * which require checks.
   */
  public static String readText( XmlPullParser parser, String tag )
      throws IOException, XmlPullParserException
  { String result = "";
    parser.require( 2, null, tag );
    if ( parser.next() == 4 )
    { result = parser.getText();
      parser.nextTag();
    }
    parser.require( 3, null, tag );
    return result;
  }
}

/*
 * Holds a recognized barcode's values plus detail objects for structured payloads, and writes each
 * of them to an Android Parcel. Every writeToParcel opens a header with
 * ParcelWriter.beginObjectHeader and writes its fields under small integer ids starting at 2. It
 * then closes the header with finishObjectHeader, using the start position that was returned.
 * Nested details are handed to writeParcelable or writeTypedArray with the caller's flags, so one
 * call on a Barcode passes its whole tree to ParcelWriter. getBoundingBox derives an axis-aligned
 * rectangle from cornerPoints.
 */
package vision.barcode;

import android.graphics.Point;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

import parcelable.ParcelWriter;
import parcelable.ParcelableBase;

/** Represents a single recognized barcode and its value. */
public class Barcode extends ParcelableBase
{
	/** Barcode value format type. */
	public int valueFormat;
	/**
	 * Written under id 3, ahead of rawValue at id 4; the constructor takes it second.
	 */
	@RecentlyNonNull
	public String displayValue;
	/** Barcode value as byte array. */
	@RecentlyNonNull
	public byte[] rawBytes;
	/**
	 * Written under id 4. The constructor sets it separately from displayValue and rawBytes.
	 */
	@RecentlyNonNull
	public String rawValue;
	/** Barcode value type. */
	public int valueType;
	/** Corner points of the barcode. */
	@RecentlyNonNull
	public Point[] cornerPoints;
	/**
	 * Only stored and written, under id 17. Nothing in this class checks it against rawBytes, so
	 * callers keep the two consistent.
	 */
	public boolean hasRawBytes;
	/** Email message details. */
	@RecentlyNonNull
	public Email email;
	/** Phone number details. */
	@RecentlyNonNull
	public Phone phone;
	/** URL and title details. */
	@RecentlyNonNull
	public UrlBookmark urlBookmark;
	/** Wi-Fi access point details. */
	@RecentlyNonNull
	public WiFi wifi;
	/** SMS message details. */
	@RecentlyNonNull
	public Sms sms;
	/** Geographic coordinates of the barcode. */
	@RecentlyNonNull
	public GeoPoint geoPoint;
	/** A calendar event. */
	@RecentlyNonNull
	public CalendarEvent calendarEvent;
	/** A contact. */
	@RecentlyNonNull
	public ContactInfo contactInfo;
	/** Driver license details. */
	@RecentlyNonNull
	public DriverLicense driverLicense;

	/**
	 * Follows the Parcelable convention of a public static CREATOR field, which Android uses to
	 * rebuild Barcode objects from a parcel.
	 */
	@RecentlyNonNull
	public static final Parcelable.Creator<Barcode> CREATOR = new BarcodeCreator();

	/**
	 * Leaves every reference field null, valueFormat and valueType at 0, and hasRawBytes false
	 * until the fields are assigned directly.
	 */
	public Barcode() {
	}

	/**
	 * rawBytes and hasRawBytes come last here and also last in the parcel (ids 16 and 17), though
	 * rawBytes is declared third among the fields. Arrays and detail objects are stored by
	 * reference, so later changes made through the caller's references show in this Barcode.
	 */
	public Barcode(int valueFormat, @RecentlyNonNull String displayValue, @RecentlyNonNull String rawValue, int valueType,
				   @RecentlyNonNull Point[] cornerPoints, @RecentlyNonNull Email email, @RecentlyNonNull Phone phone,
				   @RecentlyNonNull UrlBookmark urlBookmark, @RecentlyNonNull WiFi wiFi, @RecentlyNonNull Sms sms,
				   @RecentlyNonNull GeoPoint geoPoint, @RecentlyNonNull CalendarEvent calendarEvent,
				   @RecentlyNonNull ContactInfo contactInfo, @RecentlyNonNull DriverLicense driverLicense,
				   @RecentlyNonNull byte[] rawBytes, boolean hasRawBytes) {
		this.valueFormat = valueFormat;
		this.displayValue = displayValue;
		this.rawBytes = rawBytes;
		this.rawValue = rawValue;
		this.valueType = valueType;
		this.cornerPoints = cornerPoints;
		this.hasRawBytes = hasRawBytes;
		this.email = email;
		this.phone = phone;
		this.urlBookmark = urlBookmark;
		this.wifi = wiFi;
		this.sms = sms;
		this.geoPoint = geoPoint;
		this.calendarEvent = calendarEvent;
		this.contactInfo = contactInfo;
		this.driverLicense = driverLicense;
	}

	/** Smallest rectangle containing all corner points. */
	@RecentlyNonNull
	public Rect getBoundingBox() {
		// Starting at the opposite extremes lets the first point set all four edges. For corners
		// (10,40), (50,20) and (30,60), the loop ends with left 10, top 20, right 50 and bottom
		// 60.
		int right = Integer.MIN_VALUE;
		int left = Integer.MAX_VALUE;
		int top = Integer.MAX_VALUE;
		int bottom = Integer.MIN_VALUE;
		int index = 0;
		while (true) {
			// cornerPoints is read on every pass; a null array throws NullPointerException at the
			// length check below.
			Point[] points = this.cornerPoints;
			// With no corner points the result is Rect(Integer.MAX_VALUE, Integer.MAX_VALUE,
			// Integer.MIN_VALUE, Integer.MIN_VALUE), whose left exceeds right and top exceeds
			// bottom.
			if (index >= points.length) {
				return new Rect(left, top, right, bottom);
			}
			// A null element throws NullPointerException when its x is read.
			Point point = points[index];
			left = Math.min(left, point.x);
			right = Math.max(right, point.x);
			// Top takes the smallest y, as Android's y axis grows downward.
			top = Math.min(top, point.y);
			bottom = Math.max(bottom, point.y);
			index++;
		}
	}

	/**
	 * Writes ids 2 to 17 inside one header. The ids follow parameter order, not field order, and
	 * must stay unique and in step with what CREATOR reads.
	 */
	@Override
	public void writeToParcel(@RecentlyNonNull Parcel parcel, int flags) {
		// The returned start position must reach finishObjectHeader at the end; every write
		// between the two belongs to this Barcode.
		int start = ParcelWriter.beginObjectHeader(parcel);
		ParcelWriter.writeInt(parcel, 2, this.valueFormat);
		ParcelWriter.writeString(parcel, 3, this.displayValue, false);
		ParcelWriter.writeString(parcel, 4, this.rawValue, false);
		ParcelWriter.writeInt(parcel, 5, this.valueType);
		// Corner points go as a typed array with the caller's flags, unlike the scalar fields
		// before them.
		ParcelWriter.writeTypedArray(parcel, 6, this.cornerPoints, flags, false);
		// Ids 7 to 15 are the nine detail objects, each passed with the same flags.
		ParcelWriter.writeParcelable(parcel, 7, this.email, flags, false);
		ParcelWriter.writeParcelable(parcel, 8, this.phone, flags, false);
		ParcelWriter.writeParcelable(parcel, 9, this.urlBookmark, flags, false);
		ParcelWriter.writeParcelable(parcel, 10, this.wifi, flags, false);
		ParcelWriter.writeParcelable(parcel, 11, this.sms, flags, false);
		ParcelWriter.writeParcelable(parcel, 12, this.geoPoint, flags, false);
		ParcelWriter.writeParcelable(parcel, 13, this.calendarEvent, flags, false);
		ParcelWriter.writeParcelable(parcel, 14, this.contactInfo, flags, false);
		ParcelWriter.writeParcelable(parcel, 15, this.driverLicense, flags, false);
		// Raw bytes and their flag are written after all the detail objects.
		ParcelWriter.writeByteArray(parcel, 16, this.rawBytes, false);
		ParcelWriter.writeBoolean(parcel, 17, this.hasRawBytes);
		ParcelWriter.finishObjectHeader(parcel, start);
	}

	/** Driver license details. */
	public static class DriverLicense extends ParcelableBase {
		/** First name. */
		@RecentlyNonNull
		public String firstName;
		/** Middle name. */
		@RecentlyNonNull
		public String middleName;
		/** Last name. */
		@RecentlyNonNull
		public String lastName;
		/** Gender. */
		@RecentlyNonNull
		public String gender;
		/** Street address of driver. */
		@RecentlyNonNull
		public String addressStreet;
		/** City of driver. */
		@RecentlyNonNull
		public String addressCity;
		/** State of driver. */
		@RecentlyNonNull
		public String addressState;
		/** Zip code. */
		@RecentlyNonNull
		public String addressZip;
		/** The holder's driver license number. */
		@RecentlyNonNull
		public String licenseNumber;
		/** Issue date. */
		@RecentlyNonNull
		public String issueDate;
		/** Expiry date. */
		@RecentlyNonNull
		public String expiryDate;
		/** Birth date. */
		@RecentlyNonNull
		public String birthDate;
		/** Issuing country. */
		@RecentlyNonNull
		public String issuingCountry;
		/** Type of driver license. */
		@RecentlyNonNull
		public String documentType;
		/**
		 * Each nested type carries its own CREATOR, since the Parcelable convention looks the
		 * field up on the concrete class.
		 */
		@RecentlyNonNull
		public static final Parcelable.Creator<DriverLicense> CREATOR = new DriverLicenseCreator();

		/**
		 * Leaves all fourteen strings null.
		 */
		public DriverLicense() {
		}

		/**
		 * Parameters follow field order, which is also the id order that writeToParcel uses (2 to
		 * 15).
		 */
		public DriverLicense(@RecentlyNonNull String firstName, @RecentlyNonNull String middleName, @RecentlyNonNull String lastName,
							 @RecentlyNonNull String gender, @RecentlyNonNull String addressStreet, @RecentlyNonNull String addressCity,
							 @RecentlyNonNull String addressState, @RecentlyNonNull String addressZip, @RecentlyNonNull String licenseNumber,
							 @RecentlyNonNull String issueDate, @RecentlyNonNull String expiryDate, @RecentlyNonNull String birthDate,
							 @RecentlyNonNull String issuingCountry, @RecentlyNonNull String documentType) {
			this.firstName = firstName;
			this.middleName = middleName;
			this.lastName = lastName;
			this.gender = gender;
			this.addressStreet = addressStreet;
			this.addressCity = addressCity;
			this.addressState = addressState;
			this.addressZip = addressZip;
			this.licenseNumber = licenseNumber;
			this.issueDate = issueDate;
			this.expiryDate = expiryDate;
			this.birthDate = birthDate;
			this.issuingCountry = issuingCountry;
			this.documentType = documentType;
		}

		/**
		 * Writes fourteen strings under ids 2 to 15 and no other field types. Dates such as
		 * issueDate travel as the strings given.
		 */
		@Override
		public void writeToParcel(@RecentlyNonNull Parcel parcel, int flags) {
			int start = ParcelWriter.beginObjectHeader(parcel);
			ParcelWriter.writeString(parcel, 2, this.firstName, false);
			ParcelWriter.writeString(parcel, 3, this.middleName, false);
			ParcelWriter.writeString(parcel, 4, this.lastName, false);
			ParcelWriter.writeString(parcel, 5, this.gender, false);
			ParcelWriter.writeString(parcel, 6, this.addressStreet, false);
			ParcelWriter.writeString(parcel, 7, this.addressCity, false);
			ParcelWriter.writeString(parcel, 8, this.addressState, false);
			ParcelWriter.writeString(parcel, 9, this.addressZip, false);
			ParcelWriter.writeString(parcel, 10, this.licenseNumber, false);
			ParcelWriter.writeString(parcel, 11, this.issueDate, false);
			ParcelWriter.writeString(parcel, 12, this.expiryDate, false);
			ParcelWriter.writeString(parcel, 13, this.birthDate, false);
			ParcelWriter.writeString(parcel, 14, this.issuingCountry, false);
			ParcelWriter.writeString(parcel, 15, this.documentType, false);
			ParcelWriter.finishObjectHeader(parcel, start);
		}
	}

	/** Contact details. */
	public static class ContactInfo extends ParcelableBase {
		/** Details of the contact's name. */
		@RecentlyNonNull
		public PersonName personName;
		/** The organization of the contact. */
		@RecentlyNonNull
		public String organization;
		/** The title of the contact. */
		@RecentlyNonNull
		public String title;
		/** Contact's phone numbers. */
		@RecentlyNonNull
		public Phone[] phones;
		/** Contact's email addresses. */
		@RecentlyNonNull
		public Email[] emails;
		/** Contact's urls. */
		@RecentlyNonNull
		public String[] urls;
		/** Contact's physical addresses. */
		@RecentlyNonNull
		public Address[] addresses;
		@RecentlyNonNull
		public static final Parcelable.Creator<ContactInfo> CREATOR = new ContactInfoCreator();

		public ContactInfo() {
		}

		/**
		 * Arrays are kept by reference, and an empty array is stored as given.
		 */
		public ContactInfo(@RecentlyNonNull PersonName personName, @RecentlyNonNull String organization,
						   @RecentlyNonNull String title, @RecentlyNonNull Phone[] phones,
						   @RecentlyNonNull Email[] emails, @RecentlyNonNull String[] urls,
						   @RecentlyNonNull Address[] addresses) {
			this.personName = personName;
			this.organization = organization;
			this.title = title;
			this.phones = phones;
			this.emails = emails;
			this.urls = urls;
			this.addresses = addresses;
		}

		/**
		 * Mixes four kinds of writes: a nested parcelable, plain strings, typed arrays of Phone,
		 * Email and Address, and a string array for urls.
		 */
		@Override
		public void writeToParcel(@RecentlyNonNull Parcel parcel, int flags) {
			int start = ParcelWriter.beginObjectHeader(parcel);
			// personName is written as a nested object under id 2, before organization and title.
			ParcelWriter.writeParcelable(parcel, 2, this.personName, flags, false);
			ParcelWriter.writeString(parcel, 3, this.organization, false);
			ParcelWriter.writeString(parcel, 4, this.title, false);
			// phones, emails and addresses each use writeTypedArray with the caller's flags, at
			// ids 5, 6 and 8. urls sits between them at id 7 as plain strings.
			ParcelWriter.writeTypedArray(parcel, 5, this.phones, flags, false);
			ParcelWriter.writeTypedArray(parcel, 6, this.emails, flags, false);
			ParcelWriter.writeStringArray(parcel, 7, this.urls, false);
			ParcelWriter.writeTypedArray(parcel, 8, this.addresses, flags, false);
			ParcelWriter.finishObjectHeader(parcel, start);
		}
	}

	/** A physical address of a contact. */
	public static class Address extends ParcelableBase {
		/** Address type. */
		public int addressType;
		/** Address lines. */
		@RecentlyNonNull
		public String[] addressLines;
		@RecentlyNonNull
		public static final Parcelable.Creator<Address> CREATOR = new AddressCreator();

		public Address() {
		}

		public Address(int addressType, @RecentlyNonNull String[] addressLines) {
			this.addressType = addressType;
			this.addressLines = addressLines;
		}

		/**
		 * The int type goes under id 2 and the lines under id 3 as a string array.
		 */
		@Override
		public void writeToParcel(@RecentlyNonNull Parcel parcel, int flags) {
			int start = ParcelWriter.beginObjectHeader(parcel);
			ParcelWriter.writeInt(parcel, 2, this.addressType);
			ParcelWriter.writeStringArray(parcel, 3, this.addressLines, false);
			ParcelWriter.finishObjectHeader(parcel, start);
		}
	}

	/** A person name. */
	public static class PersonName extends ParcelableBase {
		/** The formatted name. */
		@RecentlyNonNull
		public String formattedName;
		/**
		 * Written under id 3, between formattedName and prefix.
		 */
		@RecentlyNonNull
		public String pronunciation;
		@RecentlyNonNull
		public String prefix;
		/** Person's first name. */
		@RecentlyNonNull
		public String firstName;
		/** Person's middle name. */
		@RecentlyNonNull
		public String middleName;
		/** Person's last name. */
		@RecentlyNonNull
		public String lastName;
		/** Person's suffix name. */
		@RecentlyNonNull
		public String suffix;
		@RecentlyNonNull
		public static final Parcelable.Creator<PersonName> CREATOR = new PersonNameCreator();

		public PersonName() {
		}

		/**
		 * Parameters follow field order, matching ids 2 to 8.
		 */
		public PersonName(@RecentlyNonNull String formattedName, @RecentlyNonNull String pronunciation, @RecentlyNonNull String prefix,
						  @RecentlyNonNull String firstName, @RecentlyNonNull String middleName, @RecentlyNonNull String lastName,
						  @RecentlyNonNull String suffix) {
			this.formattedName = formattedName;
			this.pronunciation = pronunciation;
			this.prefix = prefix;
			this.firstName = firstName;
			this.middleName = middleName;
			this.lastName = lastName;
			this.suffix = suffix;
		}

		/**
		 * Seven strings in declaration order, ids 2 to 8.
		 */
		@Override
		public void writeToParcel(@RecentlyNonNull Parcel parcel, int flags) {
			int start = ParcelWriter.beginObjectHeader(parcel);
			ParcelWriter.writeString(parcel, 2, this.formattedName, false);
			ParcelWriter.writeString(parcel, 3, this.pronunciation, false);
			ParcelWriter.writeString(parcel, 4, this.prefix, false);
			ParcelWriter.writeString(parcel, 5, this.firstName, false);
			ParcelWriter.writeString(parcel, 6, this.middleName, false);
			ParcelWriter.writeString(parcel, 7, this.lastName, false);
			ParcelWriter.writeString(parcel, 8, this.suffix, false);
			ParcelWriter.finishObjectHeader(parcel, start);
		}
	}

	/** A calendar event. */
	public static class CalendarEvent extends ParcelableBase {
		/** The summary of the event. */
		@RecentlyNonNull
		public String summary;
		/** The description of the event. */
		@RecentlyNonNull
		public String description;
		/** The location of the event. */
		@RecentlyNonNull
		public String location;
		/** The organizer of the event. */
		@RecentlyNonNull
		public String organizer;
		/** The status of the event. */
		@RecentlyNonNull
		public String status;
		/** The start date for the event. */
		@RecentlyNonNull
		public DateTime start;
		/** The end date for the event. */
		@RecentlyNonNull
		public DateTime end;
		@RecentlyNonNull
		public static final Parcelable.Creator<CalendarEvent> CREATOR = new CalendarEventCreator();

		public CalendarEvent() {
		}

		/**
		 * start and end are DateTime objects stored by reference.
		 */
		public CalendarEvent(@RecentlyNonNull String summary, @RecentlyNonNull String description, @RecentlyNonNull String location,
							 @RecentlyNonNull String organizer, @RecentlyNonNull String status, @RecentlyNonNull DateTime start,
							 @RecentlyNonNull DateTime end) {
			this.summary = summary;
			this.description = description;
			this.location = location;
			this.organizer = organizer;
			this.status = status;
			this.start = start;
			this.end = end;
		}

		@Override
		public void writeToParcel(@RecentlyNonNull Parcel parcel, int flags) {
			// Named startPosition so it does not shadow the start field, which is written at id 7.
			int startPosition = ParcelWriter.beginObjectHeader(parcel);
			ParcelWriter.writeString(parcel, 2, this.summary, false);
			ParcelWriter.writeString(parcel, 3, this.description, false);
			ParcelWriter.writeString(parcel, 4, this.location, false);
			ParcelWriter.writeString(parcel, 5, this.organizer, false);
			ParcelWriter.writeString(parcel, 6, this.status, false);
			// start and end are nested DateTime objects written with the caller's flags, after the
			// five strings at ids 2 to 6.
			ParcelWriter.writeParcelable(parcel, 7, this.start, flags, false);
			ParcelWriter.writeParcelable(parcel, 8, this.end, flags, false);
			ParcelWriter.finishObjectHeader(parcel, startPosition);
		}
	}

	/** Date/time structured type. */
	public static class DateTime extends ParcelableBase {
		/** Year. */
		public int year;
		/** Month. */
		public int month;
		/** Day in month. */
		public int day;
		/** Hours. */
		public int hours;
		/** Minutes of the hour. */
		public int minutes;
		/** Seconds of the minute. */
		public int seconds;
		/** Is this a datetime in UTC? */
		public boolean isUtc;
		/** The date represented in raw string format. */
		@RecentlyNonNull
		public String rawValue;
		@RecentlyNonNull
		public static final Parcelable.Creator<DateTime> CREATOR = new DateTimeCreator();

		public DateTime() {
		}

		/**
		 * Values are stored as given; nothing checks that the month, day or time fields are in
		 * range.
		 */
		public DateTime(int year, int month, int day, int hours, int minutes, int seconds, boolean isUtc,
						@RecentlyNonNull String rawValue) {
			this.year = year;
			this.month = month;
			this.day = day;
			this.hours = hours;
			this.minutes = minutes;
			this.seconds = seconds;
			this.isUtc = isUtc;
			this.rawValue = rawValue;
		}

		/**
		 * Six ints go at ids 2 to 7, the isUtc flag at 8 and rawValue at 9. rawValue is written
		 * alongside the separate fields, not derived from them.
		 */
		@Override
		public void writeToParcel(@RecentlyNonNull Parcel parcel, int flags) {
			int start = ParcelWriter.beginObjectHeader(parcel);
			ParcelWriter.writeInt(parcel, 2, this.year);
			ParcelWriter.writeInt(parcel, 3, this.month);
			ParcelWriter.writeInt(parcel, 4, this.day);
			ParcelWriter.writeInt(parcel, 5, this.hours);
			ParcelWriter.writeInt(parcel, 6, this.minutes);
			ParcelWriter.writeInt(parcel, 7, this.seconds);
			ParcelWriter.writeBoolean(parcel, 8, this.isUtc);
			ParcelWriter.writeString(parcel, 9, this.rawValue, false);
			ParcelWriter.finishObjectHeader(parcel, start);
		}
	}

	/** Geographic coordinates of the barcode. */
	public static class GeoPoint extends ParcelableBase {
		/** Latitude. */
		public double latitude;
		/** Longitude. */
		public double longitude;
		@RecentlyNonNull
		public static final Parcelable.Creator<GeoPoint> CREATOR = new GeoPointCreator();

		public GeoPoint() {
		}

		/**
		 * Stores both doubles without range checks.
		 */
		public GeoPoint(double latitude, double longitude) {
			this.latitude = latitude;
			this.longitude = longitude;
		}

		/**
		 * latitude goes at id 2 and longitude at id 3, both written as doubles.
		 */
		@Override
		public void writeToParcel(@RecentlyNonNull Parcel parcel, int flags) {
			int start = ParcelWriter.beginObjectHeader(parcel);
			ParcelWriter.writeDouble(parcel, 2, this.latitude);
			ParcelWriter.writeDouble(parcel, 3, this.longitude);
			ParcelWriter.finishObjectHeader(parcel, start);
		}
	}

	/** An SMS message. */
	public static class Sms extends ParcelableBase {
		/** Phone number. */
		@RecentlyNonNull
		public String phoneNumber;
		/** Message text. */
		@RecentlyNonNull
		public String message;
		@RecentlyNonNull
		public static final Parcelable.Creator<Sms> CREATOR = new SmsCreator();

		public Sms() {
		}

		public Sms(@RecentlyNonNull String phoneNumber, @RecentlyNonNull String message) {
			this.phoneNumber = phoneNumber;
			this.message = message;
		}

		/**
		 * phoneNumber goes at id 2, then message at id 3.
		 */
		@Override
		public void writeToParcel(@RecentlyNonNull Parcel parcel, int flags) {
			int start = ParcelWriter.beginObjectHeader(parcel);
			ParcelWriter.writeString(parcel, 2, this.phoneNumber, false);
			ParcelWriter.writeString(parcel, 3, this.message, false);
			ParcelWriter.finishObjectHeader(parcel, start);
		}
	}

	/** Wi-Fi network details. */
	public static class WiFi extends ParcelableBase {
		/** Network SSID. */
		@RecentlyNonNull
		public String ssid;
		/** Encryption password. */
		@RecentlyNonNull
		public String password;
		/** Encryption type. */
		public int encryptionType;
		@RecentlyNonNull
		public static final Parcelable.Creator<WiFi> CREATOR = new WiFiCreator();

		public WiFi() {
		}

		/**
		 * encryptionType is stored as the given int, with no check against known types.
		 */
		public WiFi(@RecentlyNonNull String ssid, @RecentlyNonNull String password, int encryptionType) {
			this.ssid = ssid;
			this.password = password;
			this.encryptionType = encryptionType;
		}

		/**
		 * Two strings come first, then encryptionType as an int at id 4.
		 */
		@Override
		public void writeToParcel(@RecentlyNonNull Parcel parcel, int flags) {
			int start = ParcelWriter.beginObjectHeader(parcel);
			ParcelWriter.writeString(parcel, 2, this.ssid, false);
			ParcelWriter.writeString(parcel, 3, this.password, false);
			ParcelWriter.writeInt(parcel, 4, this.encryptionType);
			ParcelWriter.finishObjectHeader(parcel, start);
		}
	}

	/** A bookmark with a URL and a title. */
	public static class UrlBookmark extends ParcelableBase {
		/** Title of the bookmark. */
		@RecentlyNonNull
		public String title;
		/** Url of the bookmark. */
		@RecentlyNonNull
		public String url;
		@RecentlyNonNull
		public static final Parcelable.Creator<UrlBookmark> CREATOR = new UrlBookmarkCreator();

		public UrlBookmark() {
		}

		public UrlBookmark(@RecentlyNonNull String title, @RecentlyNonNull String url) {
			this.title = title;
			this.url = url;
		}

		/**
		 * title at id 2 comes before url at id 3, the same order as the constructor.
		 */
		@Override
		public void writeToParcel(@RecentlyNonNull Parcel parcel, int flags) {
			int start = ParcelWriter.beginObjectHeader(parcel);
			ParcelWriter.writeString(parcel, 2, this.title, false);
			ParcelWriter.writeString(parcel, 3, this.url, false);
			ParcelWriter.finishObjectHeader(parcel, start);
		}
	}

	/** A phone number which can be associated with a contact. */
	public static class Phone extends ParcelableBase {
		/** Phone number type. */
		public int phoneType;
		/** Phone number. */
		@RecentlyNonNull
		public String phoneNumber;
		@RecentlyNonNull
		public static final Parcelable.Creator<Phone> CREATOR = new PhoneCreator();

		public Phone() {
		}

		public Phone(int phoneType, @RecentlyNonNull String phoneNumber) {
			this.phoneType = phoneType;
			this.phoneNumber = phoneNumber;
		}

		/**
		 * phoneType (id 2) precedes phoneNumber (id 3), matching constructor order.
		 */
		@Override
		public void writeToParcel(@RecentlyNonNull Parcel parcel, int flags) {
			int start = ParcelWriter.beginObjectHeader(parcel);
			ParcelWriter.writeInt(parcel, 2, this.phoneType);
			ParcelWriter.writeString(parcel, 3, this.phoneNumber, false);
			ParcelWriter.finishObjectHeader(parcel, start);
		}
	}

	/** An email which can be associated with a contact. */
	public static class Email extends ParcelableBase {
		/** Email address. */
		@RecentlyNonNull
		public String address;
		/** Email subject. */
		@RecentlyNonNull
		public String subject;
		/** Email body. */
		@RecentlyNonNull
		public String body;
		/** Email address type. */
		public int emailType;
		@RecentlyNonNull
		public static final Parcelable.Creator<Email> CREATOR = new EmailCreator();

		public Email() {
		}

		/**
		 * emailType comes first here, though it is declared last among the fields.
		 */
		public Email(int emailType, @RecentlyNonNull String address, @RecentlyNonNull String subject, @RecentlyNonNull String body) {
			this.emailType = emailType;
			this.address = address;
			this.subject = subject;
			this.body = body;
		}

		/**
		 * emailType is written first at id 2, then address, subject and body at ids 3 to 5. This
		 * follows the constructor rather than field declaration order.
		 */
		@Override
		public void writeToParcel(@RecentlyNonNull Parcel parcel, int flags) {
			int start = ParcelWriter.beginObjectHeader(parcel);
			ParcelWriter.writeInt(parcel, 2, this.emailType);
			ParcelWriter.writeString(parcel, 3, this.address, false);
			ParcelWriter.writeString(parcel, 4, this.subject, false);
			ParcelWriter.writeString(parcel, 5, this.body, false);
			ParcelWriter.finishObjectHeader(parcel, start);
		}
	}
}

/*
 * Profile record of an app user, with one full constructor that the two shorter ones delegate to
 * and a getter and setter for each field. The tests store it with FirebaseDatabase setValue under
 * USERS/<id>/USER_DATA. They set userType to a plain string such as Dentist.
 */
package com.elrivio.dentalmatch.dmodels;

/**
 * Placeholder defaults apply only through the User(id) constructor; the no-arg constructor sets
 * every field empty or null.
 */
public class User {

    /**
     * Every field is mutable and may be null, since the full constructor stores its arguments as
     * given and the setters accept null.
     */
    private String id;
    private String firstName;
    private String lastName;
    private String phoneNumber;
    private String profileImageUri;
    private String workPlaceName;
    private String workPlaceAddress;
    private String userType;
    private String email;
    private String backgroundUri;

    // Empty user, e.g. for deserialization
    public User() {
        // Empty strings for every text field except profileImageUri and backgroundUri, which stay
        // null.
        this("", "", "", "", null, "", "", "", "", null);
    }

    public User(String id) {
        // Only first name, last name, phone and both workplace fields get placeholder text;
        // userType and email are empty and both URIs are null.
        this(id, "MyName", "MySurname", "MyPhoneNumber", null, "MySurgeryName", "MySurgeryAddress", "", "", null);
    }

    /**
     * Arguments follow the field order, with profileImageUri fifth and backgroundUri last, so
     * positional calls must keep the two URIs apart.
     */
    public User(String id, String firstName, String lastName, String phoneNumber, String profileImageUri,
                String workPlaceName, String workPlaceAddress, String userType, String email, String backgroundUri) {
        this.id = id;
        this.firstName = firstName;
        this.lastName = lastName;
        this.phoneNumber = phoneNumber;
        this.profileImageUri = profileImageUri;
        this.workPlaceName = workPlaceName;
        this.workPlaceAddress = workPlaceAddress;
        this.userType = userType;
        this.email = email;
        this.backgroundUri = backgroundUri;
    }

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }

    public String getFirstName() { return firstName; }
    public void setFirstName(String firstName) { this.firstName = firstName; }

    public String getLastName() { return lastName; }
    public void setLastName(String lastName) { this.lastName = lastName; }

    public String getPhoneNumber() { return phoneNumber; }
    public void setPhoneNumber(String phoneNumber) { this.phoneNumber = phoneNumber; }

    public String getProfileImageUri() { return profileImageUri; }
    public void setProfileImageUri(String profileImageUri) { this.profileImageUri = profileImageUri; }

    public String getWorkPlaceName() { return workPlaceName; }
    public void setWorkPlaceName(String workPlaceName) { this.workPlaceName = workPlaceName; }

    public String getWorkPlaceAddress() { return workPlaceAddress; }
    public void setWorkPlaceAddress(String workPlaceAddress) { this.workPlaceAddress = workPlaceAddress; }

    public String getUserType() { return userType; }
    public void setUserType(String userType) { this.userType = userType; }

    public String getEmail() { return email; }
    public void setEmail(String email) { this.email = email; }

    public String getBackgroundUri() { return backgroundUri; }
    public void setBackgroundUri(String backgroundUri) { this.backgroundUri = backgroundUri; }
}

/*
 * Navigation targets, each with a fixed integer code and a parser from either a code or a name.
 */
package dk.brarono.exerp.constants;

public enum NavigationType {
    DASHBOARD(1),
    BOOKING(2),
    CLUBS(3),
    SETTINGS(4),
    MEMBERSHIP(5),
    CUSTOM(6),
    APP_SWITCHER_MEMBER(7),
    STAFF_BOOKING(8),
    STAFF_AVAILABLE_BOOKINGS(9),
    FIND_MEMBER(10),
    WORKLOG(11),
    STAFF_SETTINGS(12),
    REFER_FRIEND(13);

    private int _value;

    NavigationType(int value) {
        _value = value;
    }

    public int getValue() {
        return _value;
    }

    /**
     * This is a linear scan over the values, so codes outside 1 to 13, such as 0 or 14, return
     * null.
     */
    public static NavigationType fromInt(int value){
        for(NavigationType n: NavigationType.values()){
            if(n.getValue() == value){
                return n;
            }
        }
        return null;
    }

    /**
     * The key is upper-cased, so "refer_friend" gives REFER_FRIEND. Unmatched names return null,
     * and a null key throws NullPointerException.
     */
    public static NavigationType fromString(String key){

        try{
            return NavigationType.valueOf(key.toUpperCase());
        }catch(IllegalArgumentException ex){
            //NO MAPPING
        }
        return null;
    }


}

package app.zalletix.a15921.sdk.IM;

import java.util.ArrayList;
import java.util.List;

import app.zalletix.a15921.core.AppSession;

/**
 * The people the customer chats with: the list the screens fill (e.g. an order's guider), and the customer's
 * own guider, from the session.
 */
public class ContactManager {

    private static ContactManager instance;

    private final List<ContactInfo> contactList = new ArrayList<ContactInfo>();

    private ContactManager() {
    }

    public static synchronized ContactManager getInstance() {
        if (instance == null) {
            instance = new ContactManager();
        }
        return instance;
    }

    public List<ContactInfo> getContactList() {
        return contactList;
    }

    /** The customer's own guider, as the session knows them (null with no one signed in). */
    public ContactInfo getGuiderContact() {
        AppSession.CustomerSession customer = AppSession.customerSession;
        if (customer == null) {
            return null;
        }
        ContactInfo contact = new ContactInfo();
        contact.setId(String.valueOf(customer.getGuiderId()));
        contact.setShowName(customer.getGuiderNick());
        contact.setmStoreId(customer.getStoreId());
        contact.setAddress(customer.getStoreName());
        contact.setBusinessName(customer.getBusinessName());
        return contact;
    }
}

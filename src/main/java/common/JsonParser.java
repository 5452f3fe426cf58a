/*
 * Turns JSON response text into the app's bean lists, an Android Bundle, display strings and
 * database rows. Each method builds its own result inside one try block that catches every
 * Exception, prints the stack trace and returns whatever it had built so far. Callers therefore
 * get an empty or partial result instead of an exception, and a missing key or malformed text
 * shows up only in the log. Methods read either a top-level JSON array or a named array inside a
 * top-level object, and every element is fetched into the shared jsonObj field before its keys are
 * read. The company-view methods all take the same response text and each pulls a different piece
 * of it, mostly from its "com_de" array, so one response can be passed to several of them in any
 * order.
 */
package common;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;

import beans.BeanCategorySelectDrawer;
import beans.BeanCatelog;
import beans.BeanComDimondRecomm;
import beans.BeanComListFragment;
import beans.BeanCompanyInquiry;
import beans.BeanDesignTab;
import beans.BeanExhibition;
import beans.BeanGalleryComView;
import beans.BeanLocker;
import beans.BeanNews;
import beans.BeanNotification;
import beans.BeanShowRooms;
import beans.BeanSize;
import beans.BeanSpinnerCategory;
import beans.BeanWallPostHome;
import beans.BeanWallPostInFull;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Has no constructor of its own, so instances come from the default one. No method depends on an
 * earlier call except doParseDesignTabAlbum, which extends a list the caller passes in.
 */
public final class JsonParser {
    /**
     * Scratch slot for the array element being read. Every loop assigns it before any getString,
     * so a value left by an earlier call is never read; after a call it holds the last element
     * that method visited.
     */
    JSONObject jsonObj;

    /**
     * Expects a top-level JSON array of category objects, each with "cid", "cat_name", "sequence"
     * and "alias". Returns them in array order, behind a leading Home entry.
     */
    public ArrayList<BeanCategorySelectDrawer> doParseCategory(String categoriesListResult) {
        ArrayList<BeanCategorySelectDrawer> listCatitems = new ArrayList<BeanCategorySelectDrawer>();
        try {
            // The Home entry is added before the text is parsed, so it is present even when the
            // input is empty or malformed. Its id "-1" and its null sequence and alias set it
            // apart from server rows.
            listCatitems.add(new BeanCategorySelectDrawer("-1", new SpannableString("Home"), 0, null, null));
            JSONArray jsonArray = new JSONArray(categoriesListResult);

            for (int i = 0; i < jsonArray.length(); i++) {

                jsonObj = jsonArray.getJSONObject(i);

                // getString throws when a key is absent, which jumps to the catch below; numeric
                // JSON values come back as their text, so ids may be numbers or strings in the
                // response.
                String cid = jsonObj.getString("cid");
                String catName = jsonObj.getString("cat_name");
                String sequence = jsonObj.getString("sequence");
                String alias = jsonObj.getString("alias");

                // Names are wrapped in SpannableString as the Home entry is, so every element of
                // the list carries the same kind of label.
                listCatitems.add(new BeanCategorySelectDrawer(cid, new SpannableString(catName), 0, sequence, alias));
            }
        } catch (Exception e) {
            // A missing key in element k stops the loop there. Home and the first k server rows
            // are returned, and later rows are dropped even if they are complete.
            e.printStackTrace();
        }
        return listCatitems;
    }

    /**
     * Reads a top-level array of supplier objects. Each element needs all four keys, or parsing
     * stops at it and only the elements before it are returned.
     */
    public ArrayList<BeanComDimondRecomm> doParseDiamondSuppliers(String diammondRecomResult) {
        ArrayList<BeanComDimondRecomm> listDiondRecomItems = new ArrayList<BeanComDimondRecomm>();
        try {
            JSONArray jsonArray = new JSONArray(diammondRecomResult);

            for (int i = 0; i < jsonArray.length(); i++) {
                jsonObj = jsonArray.getJSONObject(i);
                String comId = jsonObj.getString("com_id");
                String comImg = jsonObj.getString("com_img");
                String comName = jsonObj.getString("com_name");
                String cover = jsonObj.getString("cover");
                listDiondRecomItems.add(new BeanComDimondRecomm(comId, comImg, comName, cover));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return listDiondRecomItems;
    }

    /**
     * Reads a top-level array into short wall-post entries holding id, title, company name and
     * company image.
     */
    public ArrayList<BeanWallPostHome> doParseWallPostHome(String wallPostResult) {
        ArrayList<BeanWallPostHome> listWallPostItems = new ArrayList<BeanWallPostHome>();
        try {
            JSONArray jsonArray = new JSONArray(wallPostResult);

            for (int i = 0; i < jsonArray.length(); i++) {
                jsonObj = jsonArray.getJSONObject(i);
                String id = jsonObj.getString("id");
                String title = jsonObj.getString("title");
                String comImg = jsonObj.getString("com_img");
                String comName = jsonObj.getString("com_name");
                // The bean takes the company name before the image, the reverse of the order the
                // keys are read in, so swapping these arguments would swap the two fields.
                listWallPostItems.add(new BeanWallPostHome(id, title, comName, comImg));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return listWallPostItems;
    }

    /**
     * Reads a top-level array of complete wall posts; each element needs all eight keys for the
     * post to be added.
     */
    public ArrayList<BeanWallPostInFull> doParseWallPostFull(String wallPostFullResult) {
        ArrayList<BeanWallPostInFull> listWallPosts = new ArrayList<BeanWallPostInFull>();
        try {
            JSONArray jsonArray = new JSONArray(wallPostFullResult);
            for (int i = 0; i < jsonArray.length(); i++) {
                jsonObj = jsonArray.getJSONObject(i);
                String id = jsonObj.getString("id");
                String comId = jsonObj.getString("com_id");
                String title = jsonObj.getString("title");
                String descs = jsonObj.getString("descs");
                String img = jsonObj.getString("img");
                String comImg = jsonObj.getString("com_img");
                String comName = jsonObj.getString("com_name");
                String cover = jsonObj.getString("cover");

                // Constructor order puts com_name before com_img, while cover stays last; keep
                // this order if keys are added.
                listWallPosts.add(new BeanWallPostInFull(id, comId, title, descs, img, comName, comImg, cover));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return listWallPosts;
    }

    /**
     * Reads a top-level array of company summaries into list beans.
     */
    public ArrayList<BeanComListFragment> doParseCompantListFragment(String companyListResult) {
        ArrayList<BeanComListFragment> list_items = new ArrayList<BeanComListFragment>();
        try {
            JSONArray jsonArray = new JSONArray(companyListResult);

            for (int i = 0; i < jsonArray.length(); i++) {

                jsonObj = jsonArray.getJSONObject(i);
                String com_id = jsonObj.getString("com_id");
                String com_name = jsonObj.getString("com_name");
                String plan = jsonObj.getString("plan");
                String com_img = jsonObj.getString("com_img");
                String cover = jsonObj.getString("cover");
                String alias = jsonObj.getString("alias");
                String com_mno = jsonObj.getString("com_mno");

                // Same seven fields and argument order as doParseCompantListSearchResult, which
                // differs only in finding its array under "data" of an object.
                list_items.add(new BeanComListFragment(com_id, com_name, plan, com_img, cover, alias, com_mno));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list_items;
    }

    /**
     * Joins the "cat_name" of each entry in the response's "cat_list" array with ", ". For names
     * Floor and Wall the result is "Floor, Wall"; a response without the array gives "".
     */
    public String doParseCateoriesCompanyView(String companyViewResult) {
        String categoriesName = "";
        try {
            JSONObject jsnObj = new JSONObject(companyViewResult);
            JSONArray jsonArray = jsnObj.getJSONArray("cat_list");
            for (int i = 0; i < jsonArray.length(); i++) {
                jsonObj = jsonArray.getJSONObject(i);
                String catname = jsonObj.getString("cat_name");
                // The empty test decides whether a separator is needed, so empty names at the
                // start are absorbed: names "" and "Wall" give "Wall" with no leading comma.
                if (categoriesName.equals(""))
                    categoriesName = catname;
                else
                    categoriesName += ", " + catname;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return categoriesName;
    }

    /**
     * Same joining as doParseCateoriesCompanyView, applied to the "inch" values of the "size"
     * array; values 12x12 and 24x24 give "12x12, 24x24".
     */
    public String doParseSizeCompanyView(String companyViewResult) {
        String sizeValue = "";
        try {
            JSONObject jsnObj = new JSONObject(companyViewResult);
            JSONArray jsonArray = jsnObj.getJSONArray("size");
            for (int i = 0; i < jsonArray.length(); i++) {
                jsonObj = jsonArray.getJSONObject(i);
                String catname = jsonObj.getString("inch");
                if (sizeValue.equals(""))
                    sizeValue = catname;
                else
                    sizeValue += ", " + catname;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sizeValue;
    }

    /**
     * Builds a multi-line address from the "com_de" entries of a company-view response.
     */
    public String doParseLocationCompanyView(String companyViewResult) {
        String location = "";

        try {
            JSONObject jsnObj = new JSONObject(companyViewResult);
            JSONArray jsonArray = jsnObj.getJSONArray("com_de");
            // Resetting here repeats the initial value; the loop below relies on the string
            // starting empty to decide whether to take the address.
            location = "";
            for (int i = 0; i < jsonArray.length(); i++) {

                jsonObj = jsonArray.getJSONObject(i);

                // The address is taken only while nothing has been written yet, so with several
                // entries it comes from the first one, while city, pin, state and country are
                // appended for every entry.
                if (location.equals(""))
                    location = jsonObj.getString("com_address");

                // For address "Plot 4", city "Townville", pin "100200", state "StateX" and country
                // "CountryY" the result is "Plot 4,\nTownville - 100200, StateX, CountryY". Each
                // empty part is skipped along with its separator.
                if (!jsonObj.getString("city").equals(""))
                    location = location + ",\n" + jsonObj.getString("city");

                if (!jsonObj.getString("pin").equals(""))
                    location = location + " - " + jsonObj.getString("pin");

                if (!jsonObj.getString("state").equals(""))
                    location = location + ", " + jsonObj.getString("state");

                if (!jsonObj.getString("country").equals(""))
                    location = location + ", " + jsonObj.getString("country");
            }
        } catch (Exception e) {
            // On a missing key the text built so far is still trimmed and returned, for example
            // just the address when "city" is absent.
            e.printStackTrace();
        }

        // trim removes only surrounding whitespace such as a newline; commas and dashes already
        // added stay in place.
        location = location.trim();
        return location;
    }

    /**
     * Builds a block of contact names and mobile numbers from up to three person and number pairs
     * per "com_de" entry.
     */
    public String doParseContactPersonCompanyView(String companyViewResult) {
        String constactPerson = "";
        try {
            JSONObject jsnObj = new JSONObject(companyViewResult);
            JSONArray jsonArray = jsnObj.getJSONArray("com_de");

            constactPerson = "";
            for (int i = 0; i < jsonArray.length(); i++) {

                jsonObj = jsonArray.getJSONObject(i);

                // A non-empty contact_person replaces everything collected so far rather than
                // appending, so each entry that has one restarts the text; the lines below append.
                if (!jsonObj.getString("contact_person").equals(""))
                    constactPerson = jsonObj.getString("contact_person") + "\n";

                // Mobile numbers end with a blank line to separate each person's block. For
                // "Sales", "111", "Office", "222" and empty third fields the text becomes
                // "Sales\n111\n\nOffice\n222".
                if (!jsonObj.getString("com_mno").equals(""))
                    constactPerson += jsonObj.getString("com_mno") + "\n\n";

                if (!jsonObj.getString("contact_person1").equals(""))
                    constactPerson += jsonObj.getString("contact_person1") + "\n";

                if (!jsonObj.getString("com_mno1").equals(""))
                    constactPerson += jsonObj.getString("com_mno1") + "\n\n";


                if (!jsonObj.getString("contact_person2").equals(""))
                    constactPerson += jsonObj.getString("contact_person2") + "\n";

                // com_mno2 gets no trailing newline because nothing follows it; the trim below
                // removes trailing newlines left by earlier lines when later fields are empty.
                if (!jsonObj.getString("com_mno2").equals(""))
                    constactPerson += jsonObj.getString("com_mno2");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        constactPerson = constactPerson.trim();
        return constactPerson;
    }

    /**
     * Returns the last non-empty "com_lno" among the "com_de" entries; the "\n" appended to it is
     * removed again by the trim below.
     */
    public String doParseLandLineCompanyView(String companyViewResult) {
        String landLine = "";
        try {
            JSONObject jsnObj = new JSONObject(companyViewResult);
            JSONArray jsonArray = jsnObj.getJSONArray("com_de");

            landLine = "";
            for (int i = 0; i < jsonArray.length(); i++) {

                jsonObj = jsonArray.getJSONObject(i);
                if (!jsonObj.getString("com_lno").equals(""))
                    landLine = jsonObj.getString("com_lno") + "\n";
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        landLine = landLine.trim();
        return landLine;
    }

    /**
     * Returns the last non-empty "plan" among the "com_de" entries; like
     * doParseLandLineCompanyView, the appended newline is trimmed off, and the result is "" when
     * every value is empty.
     */
    public String doParsePlanCompanyView(String companyViewResult) {
        String plan = "";
        try {
            JSONObject jsnObj = new JSONObject(companyViewResult);
            JSONArray jsonArray = jsnObj.getJSONArray("com_de");

            plan = "";
            for (int i = 0; i < jsonArray.length(); i++) {

                jsonObj = jsonArray.getJSONObject(i);
                if (!jsonObj.getString("plan").equals(""))
                    plan = jsonObj.getString("plan") + "\n";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        plan = plan.trim();
        return plan;
    }

    /**
     * The last non-empty "com_faxno" wins. The result is "" when every entry's value is empty, the
     * array is missing, or the text is not a JSON object.
     */
    public String doParseFaxNoCompanyView(String companyViewResult) {
        String faxNo = "";
        try {
            JSONObject jsnObj = new JSONObject(companyViewResult);
            JSONArray jsonArray = jsnObj.getJSONArray("com_de");

            faxNo = "";
            for (int i = 0; i < jsonArray.length(); i++) {

                jsonObj = jsonArray.getJSONObject(i);
                if (!jsonObj.getString("com_faxno").equals(""))
                    faxNo = jsonObj.getString("com_faxno");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        faxNo = faxNo.trim();
        return faxNo;
    }

    /**
     * Last non-empty "com_skype" of the "com_de" entries, trimmed; an entry with an empty value
     * does not clear an earlier one.
     */
    public String doParseSkypeNoCompanyView(String companyViewResult) {
        String skype = "";
        try {
            JSONObject jsnObj = new JSONObject(companyViewResult);
            JSONArray jsonArray = jsnObj.getJSONArray("com_de");
            for (int i = 0; i < jsonArray.length(); i++) {

                jsonObj = jsonArray.getJSONObject(i);
                if (!jsonObj.getString("com_skype").equals(""))
                    skype = jsonObj.getString("com_skype");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        skype = skype.trim();
        return skype;
    }

    /**
     * Last non-empty "com_url" of the "com_de" entries, returned as stored apart from trimming.
     */
    public String doParseWebsiteNoCompanyView(String companyViewResult) {
        String webSite = "";
        try {
            JSONObject jsnObj = new JSONObject(companyViewResult);
            JSONArray jsonArray = jsnObj.getJSONArray("com_de");

            webSite = "";
            for (int i = 0; i < jsonArray.length(); i++) {
                jsonObj = jsonArray.getJSONObject(i);
                if (!jsonObj.getString("com_url").equals(""))
                    webSite = jsonObj.getString("com_url");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        webSite = webSite.trim();
        return webSite;
    }

    /**
     * Last non-empty "alias" of the "com_de" entries, trimmed; "" when none is set.
     */
    public String doParseAliasCompanyView(String companyViewResult) {
        String alias = "";
        try {
            JSONObject jsnObj = new JSONObject(companyViewResult);
            JSONArray jsonArray = jsnObj.getJSONArray("com_de");
            alias = "";
            for (int i = 0; i < jsonArray.length(); i++) {
                jsonObj = jsonArray.getJSONObject(i);
                if (!jsonObj.getString("alias").equals(""))
                    alias = jsonObj.getString("alias");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        alias = alias.trim();
        return alias;
    }

    /**
     * The last non-empty "com_email" followed by "/", the folder prefix of the company's files.
     */
    public String doParseEmailCompanyView(String companyViewResult) {
        String email = "";
        try {
            JSONObject jsnObj = new JSONObject(companyViewResult);
            JSONArray jsonArray = jsnObj.getJSONArray("com_de");

            email = "";
            for (int i = 0; i < jsonArray.length(); i++) {
                jsonObj = jsonArray.getJSONObject(i);
                if (!jsonObj.getString("com_email").equals(""))
                    email = jsonObj.getString("com_email") + "/";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        email = email.trim();
        return email;
    }

    /**
     * Latitude text of the last entry with a non-empty "lat". It is returned as a string, not
     * converted to a number, and is "" when no entry has one.
     */
    public String doParseLat(String companyViewResult) {
        String lat = "";
        try {
            JSONObject jsnObj = new JSONObject(companyViewResult);
            JSONArray jsonArray = jsnObj.getJSONArray("com_de");
            lat = "";
            for (int i = 0; i < jsonArray.length(); i++) {

                jsonObj = jsonArray.getJSONObject(i);

                if (!jsonObj.getString("lat").equals(""))
                    lat = jsonObj.getString("lat");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        lat = lat.trim();
        return lat;
    }

    /**
     * Same as doParseLat but for the "lng" key; the result is text and "" when absent.
     */
    public String doParseLan(String companyViewResult) {
        String lan = "";

        try {
            JSONObject jsnObj = new JSONObject(companyViewResult);
            JSONArray jsonArray = jsnObj.getJSONArray("com_de");
            lan = "";
            for (int i = 0; i < jsonArray.length(); i++) {
                jsonObj = jsonArray.getJSONObject(i);
                if (!jsonObj.getString("lng").equals(""))
                    lan = jsonObj.getString("lng");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        lan = lan.trim();
        return lan;
    }

    /**
     * Reads the "gallery_name" array of a company-view response into gallery beans.
     */
    public ArrayList<BeanGalleryComView> doParseGalleryComView(String companyViewResult) {
        ArrayList<BeanGalleryComView> listGalleryComView = new ArrayList<BeanGalleryComView>();
        try {
            JSONObject jsnObj = new JSONObject(companyViewResult);
            JSONArray jsonArray = jsnObj.getJSONArray("gallery_name");

            for (int i = 0; i < jsonArray.length(); i++) {

                jsonObj = jsonArray.getJSONObject(i);

                String id = jsonObj.getString("id");
                String album = jsonObj.getString("album");
                String product = jsonObj.getString("product");
                String comId = jsonObj.getString("com_id");
                // The constructor takes com_id second, ahead of album and product, although it is
                // read last.
                listGalleryComView.add(new BeanGalleryComView(id, comId, album, product));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return listGalleryComView;
    }

    /**
     * Reads the "catelog" array of a company-view response; each entry needs id, com_id, name and
     * file.
     */
    public ArrayList<BeanCatelog> doParseCatelog(String companyViewResult) {
        ArrayList<BeanCatelog> listCatelog = new ArrayList<BeanCatelog>();
        try {
            JSONObject jsnObj = new JSONObject(companyViewResult);
            JSONArray jsonArray = jsnObj.getJSONArray("catelog");

            for (int i = 0; i < jsonArray.length(); i++) {
                jsonObj = jsonArray.getJSONObject(i);
                String id = jsonObj.getString("id");
                String comId = jsonObj.getString("com_id");
                String name = jsonObj.getString("name");
                String file = jsonObj.getString("file");
                listCatelog.add(new BeanCatelog(id, comId, name, file));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return listCatelog;
    }

    /**
     * Collects just the "product" string of each object in a top-level array, keeping array order;
     * a failure leaves the strings collected before it.
     */
    public ArrayList<String> doParseGridImage(String imgResult) {
        ArrayList<String> listImages = new ArrayList<String>();
        try {
            JSONArray jsonArray = new JSONArray(imgResult);
            for (int i = 0; i < jsonArray.length(); i++) {
                jsonObj = jsonArray.getJSONObject(i);

                String product = jsonObj.getString("product");
                listImages.add(product);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return listImages;
    }

    /**
     * Reads a top-level array of showrooms, ten string fields each.
     */
    public ArrayList<BeanShowRooms> doParseShowRooms(String showRoomResult) {
        ArrayList<BeanShowRooms> listShowRooms = new ArrayList<BeanShowRooms>();
        try {
            JSONArray jsonArray = new JSONArray(showRoomResult);
            for (int i = 0; i < jsonArray.length(); i++) {
                jsonObj = jsonArray.getJSONObject(i);

                String id = jsonObj.getString("id");
                String comId = jsonObj.getString("com_id");
                String address = jsonObj.getString("address");
                String city = jsonObj.getString("city");
                String state = jsonObj.getString("state");
                String country = jsonObj.getString("country");
                String contactPerson = jsonObj.getString("contact_person");
                String mobile = jsonObj.getString("mobile");
                String phone = jsonObj.getString("phone");
                String email = jsonObj.getString("email");

                // Arguments follow the order the keys are read; every one of the ten keys must be
                // present or the loop stops at this element.
                listShowRooms.add(new BeanShowRooms(id, comId, address, city, state, country, contactPerson, mobile, phone, email));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return listShowRooms;
    }

    /**
     * Reads a top-level array of sizes into id and inch pairs, with no placeholder entry.
     */
    public ArrayList<BeanSize> doParseSize(String sizeResult) {
        ArrayList<BeanSize> listSize = new ArrayList<BeanSize>();
        try {
            JSONArray jsonArray = new JSONArray(sizeResult);
            for (int i = 0; i < jsonArray.length(); i++) {
                jsonObj = jsonArray.getJSONObject(i);
                String id = jsonObj.getString("id");
                String inch = jsonObj.getString("inch");
                listSize.add(new BeanSize(id, inch));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return listSize;
    }

    /**
     * Copies six fields of the login response into a Bundle under the same key names as the JSON.
     */
    public Bundle doParseLogin(String loginResult) {
        Bundle loginBundle = new Bundle();
        try {
            JSONArray jsonArray = new JSONArray(loginResult);
            for (int i = 0; i < jsonArray.length(); i++) {
                // With more than one element, each later element overwrites the same keys, so the
                // Bundle reflects the last; an empty array gives an empty Bundle.
                jsonObj = jsonArray.getJSONObject(i);
                loginBundle.putString("com_name", jsonObj.getString("com_name"));
                loginBundle.putString("com_email", jsonObj.getString("com_email"));
                loginBundle.putString("password", jsonObj.getString("password"));
                loginBundle.putString("com_id", jsonObj.getString("com_id"));
                loginBundle.putString("plan", jsonObj.getString("plan"));
                loginBundle.putString("alias", jsonObj.getString("alias"));
            }
        } catch (Exception e) {
            // Keys put before a failure stay set: a missing "plan" leaves com_name, com_email,
            // password and com_id in the Bundle but not plan or alias.
            e.printStackTrace();
        }

        return loginBundle;
    }

    /**
     * Reads a top-level array of notifications, each with title, message and image.
     */
    public ArrayList<BeanNotification> doParseNotification(String notificationResult) {
        ArrayList<BeanNotification> listNotification = new ArrayList<BeanNotification>();
        try {
            JSONArray jsonArray = new JSONArray(notificationResult);
            for (int i = 0; i < jsonArray.length(); i++) {
                jsonObj = jsonArray.getJSONObject(i);
                String title = jsonObj.getString("title");
                String message = jsonObj.getString("message");
                String img = jsonObj.getString("img");
                listNotification.add(new BeanNotification(title, message, img));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return listNotification;
    }

    /**
     * Reads a top-level array of inquiries, each with id, name, email, contact and message.
     */
    public ArrayList<BeanCompanyInquiry> doParseComInquiry(String comInquiryResult) {
        ArrayList<BeanCompanyInquiry> listComInquiry = new ArrayList<BeanCompanyInquiry>();
        try {
            JSONArray jsonArray = new JSONArray(comInquiryResult);
            for (int i = 0; i < jsonArray.length(); i++) {
                jsonObj = jsonArray.getJSONObject(i);
                String id = jsonObj.getString("id");
                String name = jsonObj.getString("name");
                String email = jsonObj.getString("email");
                String contact = jsonObj.getString("contact");
                String message = jsonObj.getString("message");
                listComInquiry.add(new BeanCompanyInquiry(id, name, email, contact, message));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return listComInquiry;
    }

    /**
     * Reads a top-level array of stored files, each with id, company id and "img_pdf".
     */
    public ArrayList<BeanLocker> doParseLocker(String lockerResult) {
        ArrayList<BeanLocker> listLocker = new ArrayList<BeanLocker>();
        try {
            JSONArray jsonArray = new JSONArray(lockerResult);
            for (int i = 0; i < jsonArray.length(); i++) {
                jsonObj = jsonArray.getJSONObject(i);
                String id = jsonObj.getString("id");
                String comId = jsonObj.getString("com_id");
                String imgPdf = jsonObj.getString("img_pdf");
                listLocker.add(new BeanLocker(id, comId, imgPdf));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return listLocker;
    }

    /**
     * Reads the "category" array of an object into spinner entries behind a leading placeholder.
     */
    public ArrayList<BeanSpinnerCategory> doParseSpinnerCategory(String CategorySpinnerResult) {
        ArrayList<BeanSpinnerCategory> listSpinnerCategory = new ArrayList<BeanSpinnerCategory>();
        try {
            JSONObject jsnObj = new JSONObject(CategorySpinnerResult);
            JSONArray jsonArray = jsnObj.getJSONArray("category");
            // The placeholder is added only after "category" is found, so a response without that
            // array yields an empty list, unlike doParseCategory whose Home entry precedes
            // parsing.
            listSpinnerCategory.add(new BeanSpinnerCategory("", "Select Categories"));
            for (int i = 0; i < jsonArray.length(); i++) {
                jsonObj = jsonArray.getJSONObject(i);
                String cid = jsonObj.getString("cid");
                String catName = jsonObj.getString("cat_name");

                listSpinnerCategory.add(new BeanSpinnerCategory(cid, catName));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return listSpinnerCategory;
    }

    public ArrayList<BeanSize> doParseSpinnerSize(String sizeSpinnerResult) {
        ArrayList<BeanSize> listSpinnerSize = new ArrayList<BeanSize>();
        try {
            JSONObject jsnObj = new JSONObject(sizeSpinnerResult);
            JSONArray jsonArray = jsnObj.getJSONArray("sizes");
            // As in doParseSpinnerCategory, the "Select Size" placeholder appears only when the
            // text parses and "sizes" exists.
            listSpinnerSize.add(new BeanSize("", "Select Size"));
            for (int i = 0; i < jsonArray.length(); i++) {
                jsonObj = jsonArray.getJSONObject(i);
                String id = jsonObj.getString("id");
                String inch = jsonObj.getString("inch");
                listSpinnerSize.add(new BeanSize(id, inch));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return listSpinnerSize;
    }

    /**
     * Fills the four design fields from "data_design" and passes "" for the two company fields
     * that only album rows carry.
     */
    public ArrayList<BeanDesignTab> doParseDesignTab(String companyAlbum) {
        ArrayList<BeanDesignTab> listDesignTab = new ArrayList<BeanDesignTab>();
        try {
            JSONObject jsnObj = new JSONObject(companyAlbum);
            JSONArray jsonArray = jsnObj.getJSONArray("data_design");
            for (int i = 0; i < jsonArray.length(); i++) {
                jsonObj = jsonArray.getJSONObject(i);
                String id = jsonObj.getString("id");
                String comId = jsonObj.getString("com_id");
                String albumName = jsonObj.getString("album_name");
                String albumDataImg = jsonObj.getString("album_data_img");
                listDesignTab.add(new BeanDesignTab(id, comId, albumName, albumDataImg, "", ""));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return listDesignTab;
    }

    /**
     * Appends "data_album" rows to the caller's list and returns that same list, so called after
     * doParseDesignTab it places album rows behind design rows; on failure the rows appended
     * before it remain in the caller's list.
     */
    public ArrayList<BeanDesignTab> doParseDesignTabAlbum(String albumData, ArrayList<BeanDesignTab> listDesignTab) {
        try {
            JSONObject jsnObj = new JSONObject(albumData);
            JSONArray jsonArray = jsnObj.getJSONArray("data_album");
            for (int i = 0; i < jsonArray.length(); i++) {
                jsonObj = jsonArray.getJSONObject(i);
                String id = jsonObj.getString("id");
                String comId = jsonObj.getString("com_id");
                String album = jsonObj.getString("album");
                String product = jsonObj.getString("product");
                String comName = jsonObj.getString("com_name");
                String comEmail = jsonObj.getString("com_email");
                // album and product go into the slots that design rows fill with album_name and
                // album_data_img, and the company name and email fill the slots design rows leave
                // as "".
                listDesignTab.add(new BeanDesignTab(id, comId, album, product, comName, comEmail));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return listDesignTab;
    }

    /**
     * Collects the "album_data_img" string of each entry in the "album_data" array.
     */
    public ArrayList<String> doParseAlbumData(String albumData) {
        ArrayList<String> listAlbumData = new ArrayList<String>();
        try {
            JSONObject jsnObj = new JSONObject(albumData);
            JSONArray jsonArray = jsnObj.getJSONArray("album_data");
            for (int i = 0; i < jsonArray.length(); i++) {
                jsonObj = jsonArray.getJSONObject(i);
                String albumImg = jsonObj.getString("album_data_img");
                listAlbumData.add(albumImg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return listAlbumData;
    }

    /**
     * Reads the "data" array of a news response; each entry needs all seven keys.
     */
    public ArrayList<BeanNews> doParseNews(String newsResult) {
        ArrayList<BeanNews> listNew = new ArrayList<BeanNews>();
        try {
            JSONObject jsnObj = new JSONObject(newsResult);
            JSONArray jsonArray = jsnObj.getJSONArray("data");
            for (int i = 0; i < jsonArray.length(); i++) {
                jsonObj = jsonArray.getJSONObject(i);
                String id = jsonObj.getString("id");
                String title = jsonObj.getString("title");
                String ftitle = jsonObj.getString("ftitle");
                String sm = jsonObj.getString("sm");
                String lm = jsonObj.getString("lm");
                String period = jsonObj.getString("period");
                String img = jsonObj.getString("img");
                listNew.add(new BeanNews(id, title, ftitle, sm, lm, period, img));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return listNew;
    }

    /**
     * Reads the "data" array of an exhibition response into id, event name and image.
     */
    public ArrayList<BeanExhibition> doParseExhibition(String exhibitionResult) {
        ArrayList<BeanExhibition> exhibhitionList = new ArrayList<BeanExhibition>();
        try {
            JSONObject jsnObj = new JSONObject(exhibitionResult);
            JSONArray jsonArray = jsnObj.getJSONArray("data");
            for (int i = 0; i < jsonArray.length(); i++) {
                jsonObj = jsonArray.getJSONObject(i);
                String id = jsonObj.getString("id");
                String eventName = jsonObj.getString("event_name");
                String eventImg = jsonObj.getString("event_img");
                exhibhitionList.add(new BeanExhibition(id, eventName, eventImg));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return exhibhitionList;
    }

    /**
     * Collects the "img" string of each entry in the "data" array; doParesSliderImages reads the
     * same shape.
     */
    public ArrayList<String> doParseExhibitionGallery(String galleryResult) {
        ArrayList<String> exhibitionGalleryList = new ArrayList<String>();
        try {
            JSONObject jsnObj = new JSONObject(galleryResult);
            JSONArray jsonArray = jsnObj.getJSONArray("data");
            for (int i = 0; i < jsonArray.length(); i++) {
                jsonObj = jsonArray.getJSONObject(i);
                String img = jsonObj.getString("img");
                exhibitionGalleryList.add(img);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return exhibitionGalleryList;
    }

    /**
     * Same company summaries as doParseCompantListFragment, but the array sits under "data" in an
     * object.
     */
    public ArrayList<BeanComListFragment> doParseCompantListSearchResult(String companySearchResult) {
        ArrayList<BeanComListFragment> list_items = new ArrayList<BeanComListFragment>();
        try {
            JSONObject jsnObj = new JSONObject(companySearchResult);
            JSONArray jsonArray = jsnObj.getJSONArray("data");

            for (int i = 0; i < jsonArray.length(); i++) {

                jsonObj = jsonArray.getJSONObject(i);
                String com_id = jsonObj.getString("com_id");
                String com_name = jsonObj.getString("com_name");
                String plan = jsonObj.getString("plan");
                String com_img = jsonObj.getString("com_img");
                String cover = jsonObj.getString("cover");
                String alias = jsonObj.getString("alias");
                String com_mno = jsonObj.getString("com_mno");

                list_items.add(new BeanComListFragment(com_id, com_name, plan, com_img, cover, alias, com_mno));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list_items;
    }

    /**
     * Collects the "img" string of each entry in the "data" array, in array order.
     */
    public ArrayList<String> doParesSliderImages(String exhibitionResult) {
        ArrayList<String> sliderImageList = new ArrayList<String>();
        try {
            JSONObject jsnObj = new JSONObject(exhibitionResult);
            JSONArray jsonArray = jsnObj.getJSONArray("data");
            for (int i = 0; i < jsonArray.length(); i++) {
                jsonObj = jsonArray.getJSONObject(i);
                String img = jsonObj.getString("img");
                sliderImageList.add(img);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sliderImageList;
    }

    /**
     * Writes each category from the response's "category" array to the database through
     * DataBaseHelperCeramic instead of returning it. Rows are inserted one by one as they are
     * parsed, so a failure midway leaves the earlier rows stored.
     */
    public void doParseSpinnerCategorySearch(Context context, String catSpnrResult) {
        try {
            JSONObject jsnObj = new JSONObject(catSpnrResult);
            JSONArray jsonArray = jsnObj.getJSONArray("category");
            // The helper is created only after the JSON and its array are read, so malformed input
            // never reaches the database code.
            DataBaseHelperCeramic dataBaseHelperCeramic = new DataBaseHelperCeramic(context, null, null, 0);

            for (int i = 0; i < jsonArray.length(); i++) {
                jsonObj = jsonArray.getJSONObject(i);
                String cid = jsonObj.getString("cid");
                String catName = jsonObj.getString("cat_name");
                // No placeholder row is inserted here, unlike doParseSpinnerCategory.
                dataBaseHelperCeramic.insertCategoryData(new BeanSpinnerCategory(cid, catName));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores each entry of the "sizes" array through DataBaseHelperCeramic, one insert per
     * element, with no placeholder row.
     */
    public void doParseSpinnerSizeSearch(Context context, String sizeSpnrResult) {
        try {
            // The helper is created before parsing here, the reverse of
            // doParseSpinnerCategorySearch, so it is built even when the text is malformed.
            DataBaseHelperCeramic dataBaseHelperCeramic = new DataBaseHelperCeramic(context, null, null, 0);
            JSONObject jsnObj = new JSONObject(sizeSpnrResult);
            JSONArray jsonArray = jsnObj.getJSONArray("sizes");
            for (int i = 0; i < jsonArray.length(); i++) {
                jsonObj = jsonArray.getJSONObject(i);
                String id = jsonObj.getString("id");
                String inch = jsonObj.getString("inch");
                dataBaseHelperCeramic.insertSizeData(new BeanSize(id, inch));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Groups documents by their document-type key and turns each key and its list into a
 * DocumentGroup, keeping keys in the order they were first seen. When no permissions config is
 * loaded or the config allows vehicle-document writes, buildGroups first adds every known category
 * to the map. Existing lists then get one extra empty Document, and categories without documents
 * get a list holding one empty Document. Each group stores its type key in the vehicleId field.
 */
package app.document.grouping;

import com.ixlevio.document.model.Document;
import com.ixlevio.document.model.category.DocumentCategory;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.data.manager.DocumentDataManager;
import app.data.manager.PermissionManager;
import app.document.group.DocumentGroup;

public class DocumentGrouper {

    public List<DocumentGroup> groupDocumentsByType(List<Document> documentList, boolean isAddDocPresent) {
        // A LinkedHashMap keeps first-seen order: types 5, 3, 5 give 5 → [d1, d3], then 3 → [d2].
        Map<Long, List<Document>> documentMapGroupedBy = new LinkedHashMap<>();

        for (Document document : documentList) {
            List<Document> tempDocumentList;
            if (documentMapGroupedBy.containsKey(document.getDocumentType())) {
                tempDocumentList = documentMapGroupedBy.get(document.getDocumentType());
            } else {
                tempDocumentList = new ArrayList<Document>();
            }
            tempDocumentList.add(document);
            // Putting an existing key again stores the same list and does not move the key,
            // because LinkedHashMap insertion order ignores re-insertion.
            documentMapGroupedBy.put(document.getDocumentType(), tempDocumentList);
        }

        return buildGroups(documentMapGroupedBy, isAddDocPresent);

    }

    /**
     * When the permission check passes, the caller's map is changed in place before the groups are
     * built.
     */
    public final List<DocumentGroup> buildGroups(Map<Long, List<Document>> map, boolean isAddDocPresent) {

        if ((PermissionManager.getInstance().getPermissionsConfig() == null || PermissionManager.getInstance().getPermissionsConfig().getVehDocWrite())) {
            addEmptyCategories(map, isAddDocPresent);
        }

        List<DocumentGroup> listDocumentGroup = new ArrayList<>();
        DocumentGroup documentGroup = new DocumentGroup();
        for (Long key : map.keySet()) {
            documentGroup.setVehicleId(key);
            documentGroup.setDocuments(map.get(key));
            listDocumentGroup.add(documentGroup);
            // A fresh group is made after each add; reusing one object would make every list entry
            // the same group, holding the last key.
            documentGroup = new DocumentGroup();
        }
        return listDocumentGroup;
    }

    public final Map<Long, List<Document>> addEmptyCategories(Map<Long, List<Document>> map, boolean isAddDocPresent) {

        List<DocumentCategory> documentCategories = DocumentDataManager.getInstance().getDataList();

        // categories without documents all share this one list
        List<Document> tempListDocument = new ArrayList<Document>();

        addPlaceholderDocument(tempListDocument);

        for (DocumentCategory documentCategory : documentCategories) {

            // Category ids must parse as longs, or parseLong throws NumberFormatException. They
            // must equal getDocumentType values to join existing groups.
            if (map.containsKey(Long.parseLong(documentCategory.getUniqueId()))) {
                // When this runs from buildGroups, it only happens under the same write-permission
                // check.
                map.get(Long.parseLong(documentCategory.getUniqueId())).add(new Document());
            } else {
                map.put(Long.parseLong(documentCategory.getUniqueId()), tempListDocument);
            }
        }
        return map;
    }

    /**
     * Adds nothing when a config is loaded and it denies vehicle-document writes.
     */
    public final void addPlaceholderDocument(List<Document> documents) {
        if ((PermissionManager.getInstance().getPermissionsConfig() == null || PermissionManager.getInstance().getPermissionsConfig().getVehDocWrite())) {
            documents.add(new Document());
        }
    }
}

// Stand-in for LitePal 3.x (org.litepal:core): the model base class; save() writes the object's fields to its table.
package org.litepal.crud;

/**
 * Models extend this. The first save() inserts a row and records its id (also in a field named
 * "id" if the model has one); later saves update that row.
 */
public class LitePalSupport {

    private transient long baseObjId;

    /** Inserts or updates this object's row. Returns false when the write fails. */
    public boolean save() {
        try {
            ModelTable table = ModelTable.of(getClass());
            if (baseObjId > 0 && table.updateModel(this, baseObjId) > 0) {
                return true;
            }
            long id = table.insert(this);
            if (id <= 0) {
                return false;
            }
            baseObjId = id;
            table.setId(this, id);
            return true;
        } catch (RuntimeException e) {
            e.printStackTrace();
            return false;
        }
    }

    void setBaseObjId(long id) {
        baseObjId = id;
    }
}

package app.permission;

/**
 * Immutable result for one permission. Equality and hash use all three fields, so the same name
 * with a different flag is a different value.
 */
public class Permission {
    // 请求权限的名称
    public final String name;
    // 权限是否已授权
    public final boolean granted;
    /**
     * 是否应向用户显示权限说明，当值为false有两种可能性
     * 1. 从未请求过该权限
     * 2. 点击了“不再询问/总是拒绝”
     */
    public final boolean shouldShowRationale;

    /**
     * Constructor.
     *
     * @param name                     Name of the permission.
     * @param granted                  Indicates if the permission is granted.
     * @param shouldShowRequestRationale Indicates if the permission has been denied and the "Never ask again"
     *                                 checkbox is not checked.
     */
    public Permission(String name, boolean granted, boolean shouldShowRequestRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRationale = shouldShowRequestRationale;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || Permission.class != o.getClass()) return false;

        Permission that = (Permission) o;

        if (granted != that.granted) return false;
        if (shouldShowRationale != that.shouldShowRationale) return false;
        // A null name throws NullPointerException here and in hashCode.
        return name.equals(that.name);

    }

    @Override
    public int hashCode() {
        int result = name.hashCode();
        // The name hash is combined with a multiplier of 31, first for granted and then for the
        // rationale flag, each adding 1 or 0.
        result = 31 * result + (granted ? 1 : 0);
        result = 31 * result + (shouldShowRationale ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Permission{" +
               "name='" + name + '\'' +
               ", granted=" + granted +
               ", shouldShowRequestPermissionRationale=" + shouldShowRationale +
               '}';
    }
}

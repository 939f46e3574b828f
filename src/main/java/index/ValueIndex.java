/*
 * Orders index entries by value and then by key, accepts every value, and builds entries from a
 * key and value. The default entry has the root key and empty value. Every ValueIndex equals every
 * other and hashes to 4.
 */
package index;

/**
 * Indexes {@link index.Value}s in ascending order.
 */
public class ValueIndex extends SettingsCache
{
    public static final ValueIndex INSTANCE = new ValueIndex();
    
    @Override
    public int compare(IndexEntry left, IndexEntry right)
    {
        final int n = left.value.compareTo(right.value);
        // The key breaks ties, so compare returns 0 only when both value and key are equal.
        return n != 0 ? n : left.key.compareTo(right.key);
    }
    
    @Override
    public boolean matches(Value value)
    {
        return true;
    }
    
    @Override
    public IndexEntry create(NodeKey key, Value entryValue)
    {
        return new IndexEntry(key, entryValue);
    }
    
    @Override
    public IndexEntry createDefault()
    {
        return new IndexEntry(NodeKey.ROOT, Value.EMPTY);
    }
    
    @Override
    public String fieldSuffix()
    {
        return ".value";
    }
    
    @Override
    public boolean equals(Object other)
    {
        return other instanceof ValueIndex;
    }
    
    @Override
    public int hashCode()
    {
        return 4;
    }
    
    @Override
    public String toString()
    {
        return "ValueIndex";
    }
}

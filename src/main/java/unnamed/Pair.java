/*
 * Holds two mutable objects and compares, hashes and prints them by field. equals and matches
 * apply the same null-aware test to each field. hashCode, computeHash, fieldHash, keyHash and
 * pairHash add first's hash to 31 times second's, counting null as 0. toString and the other text
 * methods join the two fields with ", ".
 */
package unnamed;

public class Pair {
    /**
     * Public and mutable: changing a field while the pair sits in a hash-based collection changes
     * its hash and equality.
     */
    public Object first;
    public Object second;

    public String toText()
    {
        // String concatenation prints a null field as "null", e.g. a pair of null and 3 gives
        // "null, 3".
        return first + ", " + second;
    }

    @Override
    public String toString()
    {
        return first + ", " + second;
    }

    @Override
    public boolean equals(Object other)
    {
        // Accepts any Pair, including subclasses, then compares each field with equals; two nulls
        // match and a null never matches a non-null value.
        if (other != null && other instanceof Pair)
        {
            Pair pair = (Pair)other;
            if (first == null)
            {
                if (pair.first != null)
                {
                    return false;
                }
            }
            else if (!first.equals(pair.first))
            {
                return false;
            }

            if (second == null)
            {
                if (pair.second != null)
                {
                    return false;
                }
            }
            else if (!second.equals(pair.second))
            {
                return false;
            }

            return true;
        }
        else
        {
            return false;
        }
    }

    @Override
    public int hashCode()
    {
        // Example: first hashing to 2 and second to 3 gives 2 + 31*3 = 95. The factor 31 makes
        // swapped fields usually hash differently, and the result agrees with equals when the
        // fields' own hashCode and equals agree.
        int hash = 0;
        if (first != null)
        {
            hash += first.hashCode();
        }

        if (second != null)
        {
            hash += 31 * second.hashCode();
        }

        return hash;
    }

    /**
     * Same test as equals.
     */
    public boolean matches(Object other)
    {
        if (other != null && other instanceof Pair)
        {
            Pair pair = (Pair)other;
            if (first == null)
            {
                if (pair.first != null)
                {
                    return false;
                }
            }
            else if (!first.equals(pair.first))
            {
                return false;
            }

            if (second == null)
            {
                if (pair.second != null)
                {
                    return false;
                }
            }
            else if (!second.equals(pair.second))
            {
                return false;
            }

            return true;
        }
        else
        {
            return false;
        }
    }

    public int computeHash()
    {
        int hash = 0;
        if (first != null)
        {
            hash += first.hashCode();
        }

        if (second != null)
        {
            hash += 31 * second.hashCode();
        }

        return hash;
    }

    public int fieldHash()
    {
        int hash = 0;
        if (first != null)
        {
            hash += first.hashCode();
        }

        if (second != null)
        {
            hash += 31 * second.hashCode();
        }

        return hash;
    }

    public String describe()
    {
        return first + ", " + second;
    }

    public int keyHash()
    {
        int hash = 0;
        if (first != null)
        {
            hash += first.hashCode();
        }

        if (second != null)
        {
            hash += 31 * second.hashCode();
        }

        return hash;
    }
    public Pair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    public String asText()
    {
        return first + ", " + second;
    }

    public String label()
    {
        return first + ", " + second;
    }

    public int pairHash()
    {
        int hash = 0;
        if (first != null)
        {
            hash += first.hashCode();
        }

        if (second != null)
        {
            hash += 31 * second.hashCode();
        }

        return hash;
    }
}

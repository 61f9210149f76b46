/*
 * Declares three Sampler lookups by int id; getSamplerAt also takes byte flags.
 */
package unnamed;

public interface SamplerBank {
   Sampler getSampler(int id);

   Sampler getSamplerAt(int id, byte flags);

   Sampler getSamplerIndex(int id);
}

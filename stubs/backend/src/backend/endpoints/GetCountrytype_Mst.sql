-- Countries for a non-resident's home country: code, label.
SELECT code, label FROM country_mst ORDER BY CAST(code AS INT);

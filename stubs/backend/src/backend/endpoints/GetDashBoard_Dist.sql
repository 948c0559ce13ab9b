-- District distcode of statecode: one row of dist_name and the persons registered by its nodal
-- officers counted under each today's status ("Hospitalized" is "Currently admitted", "Diceased"
-- died); an unknown district: an empty array.
SELECT d.dist_name,
       CAST(COUNT(p.id) FILTER (WHERE p.status_code = '1') AS VARCHAR) AS "Normal",
       CAST(COUNT(p.id) FILTER (WHERE p.status_code = '2') AS VARCHAR) AS "Suspected",
       CAST(COUNT(p.id) FILTER (WHERE p.status_code = '3') AS VARCHAR) AS "Home Quarantined",
       CAST(COUNT(p.id) FILTER (WHERE p.status_code = '4') AS VARCHAR) AS "Quarantined at Facility",
       CAST(COUNT(p.id) FILTER (WHERE p.status_code = '5') AS VARCHAR) AS "Hospitalized",
       CAST(COUNT(p.id) FILTER (WHERE p.status_code = '6') AS VARCHAR) AS "Recovered",
       CAST(COUNT(p.id) FILTER (WHERE p.status_code = '7') AS VARCHAR) AS "Discharged",
       CAST(COUNT(p.id) FILTER (WHERE p.status_code = '8') AS VARCHAR) AS "Migrated Out",
       CAST(COUNT(p.id) FILTER (WHERE p.status_code = '9') AS VARCHAR) AS "Left Country",
       CAST(COUNT(p.id) FILTER (WHERE p.status_code = '10') AS VARCHAR) AS "Not Traceable",
       CAST(COUNT(p.id) FILTER (WHERE p.status_code = '11') AS VARCHAR) AS "Surveyed",
       CAST(COUNT(p.id) FILTER (WHERE p.status_code = '13') AS VARCHAR) AS "Diceased"
  FROM district_mst d
  LEFT JOIN officer n ON n.role_id = 5 AND n.dist_code = d.dist_code
  LEFT JOIN person p ON p.officer_id = n.id
 WHERE d.dist_code = :distcode AND d.state_code = :statecode
 GROUP BY d.dist_code, d.dist_name;
